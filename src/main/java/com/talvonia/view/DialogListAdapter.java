package com.talvonia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * A spinner's rows as a list for BaseSpinner's choice dialog (each row as the spinner's drop-down
 * row).
 */
class DialogListAdapter extends BaseAdapter {
	private final SpinnerAdapter adapter;

	DialogListAdapter(SpinnerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getDropDownView(position, convertView, parent);
	}
}
