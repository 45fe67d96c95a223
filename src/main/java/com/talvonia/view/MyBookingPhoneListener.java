package com.talvonia.view;

import android.content.Intent;
import android.view.View;

/**
 * "My booking phone" in ResultDetail's phone list: opens the screen that sets it.
 */
class MyBookingPhoneListener implements View.OnClickListener {
	private final ResultDetail activity;

	MyBookingPhoneListener(ResultDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phonePopup.dismiss();
		activity.startActivity(new Intent(activity, AddBookPhone.class));
	}
}
