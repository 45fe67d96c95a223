package com.talvonia.view;

import android.content.Context;
import android.widget.TextView;

/**
 * SpecialOfferList's rows: each departure city with offers and how many it has.
 */
class SpecialOfferAdapter extends TwoLineAdapter {
	private final SpecialOfferList activity;

	SpecialOfferAdapter(Context context, SpecialOfferList activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return SpecialOfferList.getOfferInfo(activity).getCount();
	}

	@Override
	public Object getItem(int position) {
		return SpecialOfferList.getOfferInfo(activity).getGroup(position);
	}

	@Override
	void bind(Object item, TextView first, TextView second) {
		OfferGroup group = (OfferGroup) item;
		first.setText(group.getRoute());
		second.setText(context.getString(R.string.offer_count, group.getOptions().size()));
	}
}
