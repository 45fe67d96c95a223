package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Help's rows: row n shows entry n + 1 of R.array.help_info_list (entry 0 is the list's heading);
 * row 0, the version row, adds the running version's name.
 */
class HelpListAdapter extends BaseAdapter {
	private final Context context;
	private final Help activity;

	HelpListAdapter(Context context, Help activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.helpInfoList.length - 1;
	}

	@Override
	public Object getItem(int position) {
		return activity.helpInfoList[position + 1] + (position == 0 ? activity.versionName : "");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText((String) getItem(position));
		return row;
	}
}
