package com.talvonia.view;

import android.view.View;

/**
 * Day button 3 of WeatherList: shows that forecast day.
 */
class WeatherDay3Listener implements View.OnClickListener {
	private final WeatherList activity;

	WeatherDay3Listener(WeatherList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDay(activity.dayOffset + 3);
	}
}
