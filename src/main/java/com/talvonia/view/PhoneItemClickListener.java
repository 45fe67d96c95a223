package com.talvonia.view;

import android.view.View;

import com.talvonia.utility.method.AppUtils;

/**
 * A number in ResultDetail's phone list (the button's tag): opens the dialer with it.
 */
class PhoneItemClickListener implements View.OnClickListener {
	private final ResultDetail activity;

	PhoneItemClickListener(ResultDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phonePopup.dismiss();
		AppUtils.dial(activity, (String) v.getTag());
	}
}
