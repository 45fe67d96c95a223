package com.talvonia.view;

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
