package com.talvonia.view;

import android.view.View;

/**
 * MainList's special-offers button: asks the cities with offers (request 17).
 */
class SaleClickListener implements View.OnClickListener {
	private final MainList activity;

	SaleClickListener(MainList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainList.runRequestSpecialOffer(activity);
	}
}
