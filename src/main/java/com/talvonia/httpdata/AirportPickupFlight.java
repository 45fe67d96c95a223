package com.talvonia.httpdata;

import org.json.JSONObject;

import java.io.Serializable;

/** A flight someone is picked up from: number, departure and arrival times and cities. */
public class AirportPickupFlight implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String no;
	private final String startTime;
	private final String endTime;
	private final String startCity;
	private final String endCity;

	/** Reads no, starttime, endtime, startcity and endcity. */
	public AirportPickupFlight(JSONObject json) {
		no = json.optString("no");
		startTime = json.optString("starttime");
		endTime = json.optString("endtime");
		startCity = json.optString("startcity");
		endCity = json.optString("endcity");
	}

	public String getNo() {
		return no;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartCity() {
		return startCity;
	}

	public String getEndCity() {
		return endCity;
	}
}
