package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * An airport and the city it serves, by code and name (e.g. PEK, 北京首都).
 */
public class Airport implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityCode = "";
	private String cityName = "";

	public Airport() {
	}

	public Airport(String cityCode, String cityName) {
		this.cityCode = cityCode;
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}
}
