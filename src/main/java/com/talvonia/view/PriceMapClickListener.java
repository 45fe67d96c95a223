package com.talvonia.view;

import android.view.View;

/**
 * MainList's price-trend button: asks the route's price trend (request 801).
 */
class PriceMapClickListener implements View.OnClickListener {
	private final MainList activity;

	PriceMapClickListener(MainList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainList.runSearchPriceTrend(activity);
	}
}
