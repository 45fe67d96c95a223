package com.talvonia.view;

import android.view.View;

/**
 * Cancel in ResultDetail's phone list: closes it.
 */
class CancelPhoneListener implements View.OnClickListener {
	private final ResultDetail activity;

	CancelPhoneListener(ResultDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phonePopup.dismiss();
	}
}
