package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * SearchDetail's rows: row 0 the weather of both cities, then the airline and airport entries of
 * its detail map (name and phone; the introduction opens on a tap).
 */
class SearchDetailAdapter extends BaseAdapter {
	private final Context context;
	private final SearchDetail activity;

	SearchDetailAdapter(Context context, SearchDetail activity) {
		this.context = context;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		String[] entry = (String[]) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(entry == null ? context.getString(R.string.SearchDetailWeather) : entry[0]);
		((TextView) row.findViewById(android.R.id.text2)).setText(entry == null ? "" : entry[2]);
		return row;
	}
}
