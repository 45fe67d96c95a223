package com.talvonia.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Rows of SearchList's flights: number, airline and state, then the route's airports and the
 * planned times.
 */
class SearchListAdapter extends TwoLineAdapter {
	private final SearchList activity;

	SearchListAdapter(Context context, SearchList activity) {
		super(context);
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
	void bind(Object item, TextView first, TextView second) {
		FlightDetailInfo f = (FlightDetailInfo) item;
		first.setText(f.getFlightNumber() + "  " + f.getCompanyName() + "  " + f.getStatus());
		second.setText(f.getStartAirport() + " " + f.getScheduledTakeoff() + " - "
				+ f.getEndAirport() + " " + f.getScheduledLanding());
	}
}
