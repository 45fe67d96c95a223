package com.talvonia.httpdata;

/**
 * One row of the city picker: a city or airport code, its name and the group (letter or section)
 * it is listed under. A row with only a name is a message
 * such as "nothing found".
 */
public class CityInfo {

	private String cityCode = "";
	private String cityName = "";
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

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
