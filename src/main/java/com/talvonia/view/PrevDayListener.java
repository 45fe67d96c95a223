package com.talvonia.view;

import android.view.View;

/**
 * ResultList's "previous day" button.
 */
class PrevDayListener implements View.OnClickListener {
	private final ResultList activity;

	PrevDayListener(ResultList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadPreviousDay();
	}
}
