package com.talvonia.view;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

/**
 * Rows of ResultDetail: one per FlightStop (label, text). It tells ResultDetail the row count and
 * which rows are airports (rowA, rowB, rowC), and keeps name, introduction and phone of the airline
 * and airport rows in its row details for the introduction screen.
 */
class DetailAdapter extends TwoLineAdapter {
	private final Vector<FlightStop> stops;

	DetailAdapter(Context context, ResultDetail activity) {
		super(context);
		this.stops = ResultDetail.getFlightInfo(activity).getStops();
		ResultDetail.setSegmentCount(activity, stops.size());
		HashMap details = ResultDetail.getRowDetails(activity);
		int airports = 0;
		for (int i = 0; i < stops.size(); i++) {
			FlightStop stop = stops.elementAt(i);
			if ("airline".equals(stop.kind) || "airport".equals(stop.kind)) {
				details.put("" + i, new String[] { stop.text, stop.info, stop.phone });
			}
			if ("airport".equals(stop.kind)) {
				airports++;
				if (airports == 1) {
					ResultDetail.setRowA(activity, i);
				} else if (airports == 2) {
					ResultDetail.setRowB(activity, i);
				} else if (airports == 3) {
					ResultDetail.setRowC(activity, i);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return stops.size();
	}

	@Override
	public Object getItem(int position) {
		return stops.elementAt(position);
	}

	@Override
	void bind(Object item, TextView first, TextView second) {
		FlightStop stop = (FlightStop) item;
		first.setText(stop.label);
		second.setText(stop.text);
	}
}
