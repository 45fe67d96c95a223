package com.talvonia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

/**
 * Rows of ResultList's current flights: number, airline and times, then price, cabins and plane;
 * the airline logo when BitmapCache holds one.
 */
class FlightListAdapter extends TwoLineAdapter {
	private final ResultList activity;

	FlightListAdapter(Context context, ResultList activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return ResultList.getFlightList(activity).getFlights().size();
	}

	@Override
	public Object getItem(int position) {
		return ResultList.getFlightList(activity).getFlights().elementAt(position);
	}

	@Override
	void bind(Object item, TextView first, TextView second) {
		String[] f = (String[]) item;
		first.setText(f[FlightSearchResult.NUMBER] + "  " + f[FlightSearchResult.AIRLINE_NAME] + "  "
				+ f[FlightSearchResult.DEP_TIME] + " - " + f[FlightSearchResult.ARR_TIME]);
		second.setText("¥" + f[FlightSearchResult.PRICE] + "  "
				+ f[FlightSearchResult.CABINS] + "  " + f[FlightSearchResult.PLANE]);
		Bitmap logo = activity.getBitmap(f[FlightSearchResult.AIRLINE]);
		first.setCompoundDrawablesWithIntrinsicBounds(logo == null ? null : new BitmapDrawable(context.getResources(), logo), null, null, null);
	}
}
