package com.talvonia.view.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The trip detail's options (AssistantTravelDetailActivity.optionLabels), one text row each. */
class TravelOptionAdapter extends BaseAdapter {

	final AssistantTravelDetailActivity activity;

	TravelOptionAdapter(AssistantTravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.optionLabels.size();
	}

	/** The row's text. */
	String text(int position) {
		return activity.optionLabels.get(position);
	}

	@Override
	public Object getItem(int position) {
		return text(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) view).setText(text(position));
		return view;
	}
}
