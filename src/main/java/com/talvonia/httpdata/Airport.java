package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * An airport and the city it serves, by code and name (e.g. PEK, 北京首都).
 */
public class Airport implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityCode = "";
	private String cityName = "";
	private String airportCode = "";
	private String airportName = "";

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

	/** The airport's own code (e.g. PEK); the city code when only the city is known. */
	public String getAirportCode() {
		return airportCode.length() > 0 ? airportCode : cityCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode == null ? "" : airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName == null ? "" : airportName;
	}
}
