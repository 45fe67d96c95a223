package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * The flights of one route and day (reply to request 20). Each flight is a String[]: number,
 * airline code, airline name, departure time, arrival time, price, cabins, plane type. The request
 * key names the search for the detail request (21).
 */
public class FlightSearchResult implements Serializable {

	public static final int NUMBER = 0, AIRLINE = 1, AIRLINE_NAME = 2, DEP_TIME = 3, ARR_TIME = 4, PRICE = 5, CABINS = 6, PLANE = 7;

	private final Vector<String[]> flights = new Vector<String[]>();
	private String requestKey;

	static FlightSearchResult fromJson(JSONObject json) {
		FlightSearchResult result = new FlightSearchResult();
		result.requestKey = json.optString("key");
		JSONArray list = json.optJSONArray("flights");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject f = list.optJSONObject(i);
			result.flights.add(new String[] { f.optString("no"), f.optString("airline"), f.optString("airlineName"),
					f.optString("depTime"), f.optString("arrTime"), f.optString("price"), f.optString("cabins"), f.optString("plane") });
		}
		return result;
	}

	public Vector<String[]> getFlights() {
		return flights;
	}

	public String getRequestKey() {
		return requestKey;
	}

	/** Sorts as item `index` of R.array.sort_description_list: 0 departure time, 1 price up, 2 price down. */
	void sort(final int index) {
		Collections.sort(flights, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				if (index == 0) {
					return a[DEP_TIME].compareTo(b[DEP_TIME]);
				}
				int byPrice = Integer.parseInt(a[PRICE]) - Integer.parseInt(b[PRICE]);
				return index == 1 ? byPrice : -byPrice;
			}
		});
	}
}
