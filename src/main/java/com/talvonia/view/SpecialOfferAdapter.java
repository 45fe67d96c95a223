package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * SpecialOfferList's rows: each departure city with offers and how many it has.
 */
class SpecialOfferAdapter extends BaseAdapter {
	private final Context context;
	private final SpecialOfferList activity;

	SpecialOfferAdapter(Context context, SpecialOfferList activity) {
		this.context = context;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		OfferGroup group = (OfferGroup) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(group.getRoute());
		((TextView) row.findViewById(android.R.id.text2)).setText(context.getString(R.string.offer_count, group.getOptions().size()));
		return row;
	}
}
