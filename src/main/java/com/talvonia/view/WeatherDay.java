package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * One forecast day: its date ("yyyy年MM月dd日"), day label, and items (an icon number or label and
 * text pairs), as WeatherList shows them.
 */
class WeatherDay implements Serializable {
	private String date;
	private String dayLabel;
	private final Vector<String[]> weatherItems = new Vector<String[]>();

	static WeatherDay fromJson(JSONObject json) {
		WeatherDay day = new WeatherDay();
		day.date = json.optString("date");
		day.dayLabel = json.optString("label");
		JSONArray items = json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONArray fields = items.optJSONArray(i);
			String[] item = new String[fields.length()];
			for (int j = 0; j < item.length; j++) {
				item[j] = fields.optString(j);
			}
			day.weatherItems.add(item);
		}
		return day;
	}

	String getDate() {
		return date;
	}

	String getDayLabel() {
		return dayLabel;
	}

	Vector<String[]> getWeatherItems() {
		return weatherItems;
	}
}
