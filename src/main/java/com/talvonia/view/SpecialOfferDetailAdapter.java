package com.talvonia.view;

import android.content.Context;
import android.widget.TextView;

/**
 * SpecialOfferDetailList's rows: each route with its first offer (and how many more it has).
 */
class SpecialOfferDetailAdapter extends TwoLineAdapter {
	private final SpecialOfferDetailList activity;

	SpecialOfferDetailAdapter(Context context, SpecialOfferDetailList activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return SpecialOfferDetailList.getOfferInfo(activity).getCount();
	}

	@Override
	public Object getItem(int position) {
		return SpecialOfferDetailList.getOfferInfo(activity).getGroup(position);
	}

	@Override
	void bind(Object item, TextView first, TextView second) {
		OfferGroup group = (OfferGroup) item;
		OfferOption offer = group.getOptions().elementAt(0);
		first.setText(group.getRoute());
		second.setText(offer.getLabel() + "  " + offer.getDetail()
				+ (group.getOptions().size() > 1 ? "  " + context.getString(R.string.offer_count, group.getOptions().size()) : ""));
	}
}
