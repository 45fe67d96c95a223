package com.talvonia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of ResultList's current flights: number, airline and times, then price, cabins and plane;
 * the airline logo when BitmapCache holds one.
 */
class FlightListAdapter extends BaseAdapter {
	private final Context context;
	private final ResultList activity;

	FlightListAdapter(Context context, ResultList activity) {
		this.context = context;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		String[] f = (String[]) getItem(position);
		TextView first = (TextView) row.findViewById(android.R.id.text1);
		first.setText(f[FlightSearchResult.NUMBER] + "  " + f[FlightSearchResult.AIRLINE_NAME] + "  "
				+ f[FlightSearchResult.DEP_TIME] + " - " + f[FlightSearchResult.ARR_TIME]);
		((TextView) row.findViewById(android.R.id.text2)).setText("¥" + f[FlightSearchResult.PRICE] + "  "
				+ f[FlightSearchResult.CABINS] + "  " + f[FlightSearchResult.PLANE]);
		Bitmap logo = activity.getBitmap(f[FlightSearchResult.AIRLINE]);
		first.setCompoundDrawablesWithIntrinsicBounds(logo == null ? null : new BitmapDrawable(context.getResources(), logo), null, null, null);
		return row;
	}
}
