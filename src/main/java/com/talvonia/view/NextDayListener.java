package com.talvonia.view;

import android.view.View;

/**
 * ResultList's "next day" button.
 */
class NextDayListener implements View.OnClickListener {
	private final ResultList activity;

	NextDayListener(ResultList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadNextDay();
	}
}
