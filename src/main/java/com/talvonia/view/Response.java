package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A flight-status reply (request 101 or 102): type "list" for several flights (a FlightList),
 * anything else for one flight (a FlightDetailInfo).
 */
class Response implements Serializable {
	String type;

	static Response fromJson(JSONObject json) {
		JSONArray flights = json.optJSONArray("flights");
		if ("list".equals(json.optString("mod"))) {
			FlightList list = new FlightList();
			list.type = "list";
			for (int i = 0; flights != null && i < flights.length(); i++) {
				list.flights.add(FlightDetailInfo.fromJson(flights.optJSONObject(i)));
			}
			return list;
		}
		FlightDetailInfo detail = FlightDetailInfo.fromJson(flights.optJSONObject(0));
		detail.type = "detail";
		return detail;
	}
}
