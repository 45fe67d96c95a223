package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of SearchList's flights: number, airline and state, then the route's airports and the
 * planned times.
 */
class SearchListAdapter extends BaseAdapter {
	private final Context context;
	private final SearchList activity;

	SearchListAdapter(Context context, SearchList activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return SearchList.getFlightList(activity).getCount();
	}

	@Override
	public Object getItem(int position) {
		return SearchList.getFlightList(activity).getFlight(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		FlightDetailInfo f = (FlightDetailInfo) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(f.getFlightNumber() + "  " + f.getCompanyName() + "  " + f.getStatus());
		((TextView) row.findViewById(android.R.id.text2)).setText(f.getStartAirport() + " " + f.getScheduledTakeoff() + " - "
				+ f.getEndAirport() + " " + f.getScheduledLanding());
		return row;
	}
}
