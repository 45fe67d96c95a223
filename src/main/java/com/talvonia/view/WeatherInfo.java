package com.talvonia.view;

import java.io.Serializable;
import java.util.Vector;

/**
 * A weather forecast (reply to request 13): its days, each a WeatherDay, from today on.
 */
class WeatherInfo implements Serializable {
	private final Vector<WeatherDay> days = new Vector<WeatherDay>();

	Vector<WeatherDay> getDays() {
		return days;
	}
}
