package com.talvonia.httpdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The server's answer to a pickup-flight search: code 1 and the flights (maybe none, with desc saying so). */
public class AirportPickupFlightsResult extends BaseData {

	private static final long serialVersionUID = 1L;

	private final List<AirportPickupFlight> flights = new ArrayList<AirportPickupFlight>();

	/** Reads code, desc and the list of flights. */
	public AirportPickupFlightsResult(JSONObject json) {
		code = json.optInt("code");
		desc = json.optString("desc");
		JSONArray list = json.optJSONArray("flights");
		for (int i = 0; list != null && i < list.length(); i++) {
			flights.add(new AirportPickupFlight(list.optJSONObject(i)));
		}
	}

	public List<AirportPickupFlight> getFlight() {
		return flights;
	}
}
