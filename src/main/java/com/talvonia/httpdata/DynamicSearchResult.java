package com.talvonia.httpdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of a flight-status search: code 1 and the flights found; mod "detail" when the
 * request named one flight, "list" when it found several (by route, or a number flying more legs).
 */
public class DynamicSearchResult extends BaseData {

	private static final long serialVersionUID = 1L;

	private List<FlightInfo> dynamicFlights = new ArrayList<FlightInfo>();

	public DynamicSearchResult() {
	}

	/** Reads the server's reply: code, desc, mod and the array "flights". */
	public DynamicSearchResult(JSONObject json) {
		setCode(json.optInt("code"));
		setDesc(json.optString("desc"));
		setMod(json.optString("mod"));
		JSONArray flights = json.optJSONArray("flights");
		for (int i = 0; flights != null && i < flights.length(); i++) {
			dynamicFlights.add(new FlightInfo(flights.optJSONObject(i)));
		}
	}

	public List<FlightInfo> getDynamicFlights() {
		return dynamicFlights;
	}
}
