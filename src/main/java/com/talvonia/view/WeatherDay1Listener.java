package com.talvonia.view;

import android.view.View;

/**
 * Day button 1 of WeatherList: shows that forecast day.
 */
class WeatherDay1Listener implements View.OnClickListener {
	private final WeatherList activity;

	WeatherDay1Listener(WeatherList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDay(activity.dayOffset + 1);
	}
}
