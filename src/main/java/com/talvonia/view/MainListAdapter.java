package com.talvonia.view;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;

/**
 * The rows of MainList's search form: each row's title over its value (cities, dates, options).
 */
class MainListAdapter extends TwoLineAdapter {
	private final MainList activity;

	MainListAdapter(Context context, MainList activity) {
		super(context);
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
	void bind(Object item, TextView first, TextView second) {
		first.setText((String) ((HashMap) item).get("title"));
		second.setText((String) ((HashMap) item).get("value"));
	}
}
