package com.talvonia.view;

import android.view.View;

/**
 * ResultDetail's SMS button: opens a message with the flight's details.
 */
class SmsClickListener implements View.OnClickListener {
	private final ResultDetail activity;

	SmsClickListener(ResultDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareFlightInfo();
	}
}
