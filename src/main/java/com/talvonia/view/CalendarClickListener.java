package com.talvonia.view;

import android.view.View;

/**
 * ResultDetail's calendar button: offers to put the flight into the calendar.
 */
class CalendarClickListener implements View.OnClickListener {
	private final ResultDetail activity;

	CalendarClickListener(ResultDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addToCalendar();
	}
}
