package com.talvonia.view;

import android.view.View;

/**
 * Day button 0 of WeatherList: shows that forecast day.
 */
class WeatherDay0Listener implements View.OnClickListener {
	private final WeatherList activity;

	WeatherDay0Listener(WeatherList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDay(activity.dayOffset + 0);
	}
}
