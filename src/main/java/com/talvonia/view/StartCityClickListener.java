package com.talvonia.view;

import android.view.View;

/**
 * Search's departure-city field: opens the city picker for it.
 */
class StartCityClickListener implements View.OnClickListener {
	private final Search activity;

	StartCityClickListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Search.openLocationListOf(activity, 0);
	}
}
