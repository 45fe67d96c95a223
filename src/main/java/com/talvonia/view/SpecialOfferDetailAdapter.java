package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * SpecialOfferDetailList's rows: each route with its first offer (and how many more it has).
 */
class SpecialOfferDetailAdapter extends BaseAdapter {
	private final Context context;
	private final SpecialOfferDetailList activity;

	SpecialOfferDetailAdapter(Context context, SpecialOfferDetailList activity) {
		this.context = context;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		OfferGroup group = (OfferGroup) getItem(position);
		OfferOption first = group.getOptions().elementAt(0);
		((TextView) row.findViewById(android.R.id.text1)).setText(group.getRoute());
		((TextView) row.findViewById(android.R.id.text2)).setText(first.getLabel() + "  " + first.getDetail()
				+ (group.getOptions().size() > 1 ? "  " + context.getString(R.string.offer_count, group.getOptions().size()) : ""));
		return row;
	}
}
