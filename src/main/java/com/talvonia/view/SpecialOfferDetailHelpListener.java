package com.talvonia.view;

import android.view.View;

/**
 * SpecialOfferDetailList's help button: asks the about content (request 10), which opens AboutActivity.
 */
class SpecialOfferDetailHelpListener implements View.OnClickListener {
	private final SpecialOfferDetailList activity;

	SpecialOfferDetailHelpListener(SpecialOfferDetailList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkPermission();
	}
}
