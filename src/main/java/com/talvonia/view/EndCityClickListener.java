package com.talvonia.view;

import android.view.View;

/**
 * Search's arrival-city field: opens the city picker for it.
 */
class EndCityClickListener implements View.OnClickListener {
	private final Search activity;

	EndCityClickListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Search.openLocationListOf(activity, 1);
	}
}
