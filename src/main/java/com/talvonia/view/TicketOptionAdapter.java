package com.talvonia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.talvonia.httpdata.elucidate.KeyValuePair;

/**
 * The cabin options of the ticket home, the selected one checked.
 */
class TicketOptionAdapter extends BaseAdapter {

	private final TicketMainActivityV2 activity;

	TicketOptionAdapter(TicketMainActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.cabinOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cabinOptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		KeyValuePair option = activity.cabinOptions.get(position);
		view.setText(option.getValue());
		view.setChecked(option.isSelect());
		return view;
	}
}
