package com.talvonia.view;

import android.view.View;

import com.talvonia.utility.method.AppUtils;

/**
 * The phone button of the airport/airline introduction: opens the dialer with its number.
 */
class PhoneClickListener implements View.OnClickListener {
	private final Ariportintro activity;

	PhoneClickListener(Ariportintro activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.dial(activity, Ariportintro.getPhone(activity));
	}
}
