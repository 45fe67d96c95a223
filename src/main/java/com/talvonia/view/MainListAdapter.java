package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;

/**
 * The rows of MainList's search form: each row's title over its value (cities, dates, options).
 */
class MainListAdapter extends BaseAdapter {
	private final Context context;
	private final MainList activity;

	MainListAdapter(Context context, MainList activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return MainList.getListItems(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return MainList.getListItems(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		HashMap item = (HashMap) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText((String) item.get("title"));
		((TextView) row.findViewById(android.R.id.text2)).setText((String) item.get("value"));
		return row;
	}
}
