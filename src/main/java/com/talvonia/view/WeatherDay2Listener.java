package com.talvonia.view;

import android.view.View;

/**
 * Day button 2 of WeatherList: shows that forecast day.
 */
class WeatherDay2Listener implements View.OnClickListener {
	private final WeatherList activity;

	WeatherDay2Listener(WeatherList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDay(activity.dayOffset + 2);
	}
}
