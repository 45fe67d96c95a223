package com.talvonia.view;

import android.view.View;

/**
 * SpecialOfferList's help button: asks the about content (request 10), which opens AboutActivity.
 */
class SpecialOfferHelpListener implements View.OnClickListener {
	private final SpecialOfferList activity;

	SpecialOfferHelpListener(SpecialOfferList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkPermission();
	}
}
