package com.talvonia.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Vector;

/**
 * A row of SpecialOfferDetailList's offer choice: closes the choice and asks that day's flights.
 */
class OfferOptionClickListener implements AdapterView.OnItemClickListener {
	private final SpecialOfferDetailList activity;
	private final Vector options;

	OfferOptionClickListener(SpecialOfferDetailList activity, Vector options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.progressDialog.dismiss();
		activity.queryOffer((OfferOption) options.elementAt(position));
	}
}
