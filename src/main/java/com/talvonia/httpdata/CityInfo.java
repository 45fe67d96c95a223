package com.talvonia.httpdata;

/**
 * One row of the city picker: a city or airport code, its name, pinyin, whether it is abroad,
 * and the group (letter or section) it is listed under. A row with only a name is a message
 * such as "nothing found".
 */
public class CityInfo {

	private String cityCode = "";
	private String cityName = "";
	private String pinyin = "";
	private boolean international;
	private String group = "";

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public boolean isInternational() {
		return international;
	}

	public void setInternational(boolean international) {
		this.international = international;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
