package com.talvonia.view;

import android.view.View;

/**
 * Day button 4 of WeatherList: shows that forecast day.
 */
class WeatherDay4Listener implements View.OnClickListener {
	private final WeatherList activity;

	WeatherDay4Listener(WeatherList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDay(activity.dayOffset + 4);
	}
}
