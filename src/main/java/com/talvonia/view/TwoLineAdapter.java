package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The older screens' lists: each row the platform's two-line item (simple_list_item_2), its texts
 * filled from the row's item by the subclass.
 */
abstract class TwoLineAdapter extends BaseAdapter {
	final Context context;

	TwoLineAdapter(Context context) {
		this.context = context;
	}

	/** Fills the row's two texts from its item. */
	abstract void bind(Object item, TextView first, TextView second);

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		bind(getItem(position), (TextView) row.findViewById(android.R.id.text1), (TextView) row.findViewById(android.R.id.text2));
		return row;
	}
}
