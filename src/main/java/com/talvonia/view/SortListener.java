package com.talvonia.view;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.Comparator;

/**
 * SearchList's two sort buttons: ibtn_sort_time orders the flights by planned departure,
 * ibtn_sort_num by flight number.
 */
class SortListener implements View.OnClickListener {
	private final SearchList activity;

	SortListener(SearchList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Collections.sort(SearchList.getFlightList(activity).flights, new Comparator<FlightDetailInfo>() {
			@Override
			public int compare(FlightDetailInfo a, FlightDetailInfo b) {
				return v.getId() == R.id.ibtn_sort_time ? a.getScheduledTakeoff().compareTo(b.getScheduledTakeoff())
						: a.getFlightNumber().compareTo(b.getFlightNumber());
			}
		});
		((BaseAdapter) activity.getListAdapter()).notifyDataSetChanged();
	}
}
