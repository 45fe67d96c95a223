package com.talvonia.httpdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The alternate flights for a flight (dynamic.Search_Dyna_Replace). Built from the server's JSON
 * reply: code, desc and "flights", each a FlightInfo object.
 */
public class ReplaceFlightData extends BaseData {

	private static final long serialVersionUID = 1L;

	private final List<FlightInfo> flights = new ArrayList<FlightInfo>();

	public ReplaceFlightData(JSONObject json) {
		setCode(json.optInt("code"));
		setDesc(json.optString("desc"));
		JSONArray list = json.optJSONArray("flights");
		for (int i = 0; list != null && i < list.length(); i++) {
			flights.add(new FlightInfo(list.optJSONObject(i)));
		}
	}

	public List<FlightInfo> getFlights() { return flights; }
}
