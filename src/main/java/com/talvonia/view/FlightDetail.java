package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * One flight's detail (reply to request 21): a one-line summary, the rows (FlightStop: airline,
 * weather, airports, times...), the phones as "name,number,name,number..." and the departure and
 * arrival times ("HH:mm").
 */
class FlightDetail implements Serializable {
	private String summary;
	private String phones;
	private String depTime;
	private String arrTime;
	private final Vector<FlightStop> stops = new Vector<FlightStop>();

	static FlightDetail fromJson(JSONObject json) {
		FlightDetail detail = new FlightDetail();
		detail.summary = json.optString("summary");
		detail.phones = json.optString("phones");
		detail.depTime = json.optString("depTime");
		detail.arrTime = json.optString("arrTime");
		JSONArray list = json.optJSONArray("stops");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			FlightStop stop = new FlightStop();
			stop.kind = o.optString("kind");
			stop.label = o.optString("label");
			stop.text = o.optString("text");
			stop.info = o.optString("info");
			stop.phone = o.optString("phone");
			detail.stops.add(stop);
		}
		return detail;
	}

	String getSummary() {
		return summary;
	}

	String getPhones() {
		return phones;
	}

	String getDepTime() {
		return depTime;
	}

	String getArrTime() {
		return arrTime;
	}

	Vector<FlightStop> getStops() {
		return stops;
	}
}
