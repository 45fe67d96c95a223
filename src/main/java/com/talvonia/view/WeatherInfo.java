package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * A weather forecast (reply to request 13): its days, each a WeatherDay, from today on.
 */
class WeatherInfo implements Serializable {
	private final Vector<WeatherDay> days = new Vector<WeatherDay>();

	static WeatherInfo fromJson(JSONObject json) {
		WeatherInfo info = new WeatherInfo();
		JSONArray days = json.optJSONArray("days");
		for (int i = 0; days != null && i < days.length(); i++) {
			info.days.add(WeatherDay.fromJson(days.optJSONObject(i)));
		}
		return info;
	}

	Vector<WeatherDay> getDays() {
		return days;
	}
}
