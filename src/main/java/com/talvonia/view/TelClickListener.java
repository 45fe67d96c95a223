package com.talvonia.view;

import android.view.View;

/**
 * ResultDetail's phone button: opens the list of airline, airport and booking phones.
 */
class TelClickListener implements View.OnClickListener {
	private final ResultDetail activity;

	TelClickListener(ResultDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhonePopup();
	}
}
