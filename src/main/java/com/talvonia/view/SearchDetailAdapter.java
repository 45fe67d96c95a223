package com.talvonia.view;

import android.content.Context;
import android.widget.TextView;

/**
 * SearchDetail's rows: row 0 the weather of both cities, then the airline and airport entries of
 * its detail map (name and phone; the introduction opens on a tap).
 */
class SearchDetailAdapter extends TwoLineAdapter {
	private final SearchDetail activity;

	SearchDetailAdapter(Context context, SearchDetail activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 1 + SearchDetail.getDetailMap(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : SearchDetail.getDetailMap(activity).get("" + position);
	}

	@Override
	void bind(Object item, TextView first, TextView second) {
		String[] entry = (String[]) item;
		first.setText(entry == null ? context.getString(R.string.SearchDetailWeather) : entry[0]);
		second.setText(entry == null ? "" : entry[2]);
	}
}
