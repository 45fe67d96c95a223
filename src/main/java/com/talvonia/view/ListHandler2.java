package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * ResultList's main-thread messages: 769 = a day's flights arrived (redraw the list and the header
 * for currentDate, back to the default sort), 770 = show statusMessage.
 */
class ListHandler2 extends Handler {
	private final ResultList activity;

	ListHandler2(ResultList activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 769:
			if (activity.getListAdapter() == null) {
				activity.setListAdapter(new FlightListAdapter(activity, activity));
			} else {
				((BaseAdapter) activity.getListAdapter()).notifyDataSetChanged();
			}
			ResultList.setDefaultSort(activity, true);
			ResultList.getSortButton(activity).setEnabled(ResultList.getFlightList(activity).getFlights().size() > 1);
			String date = activity.currentDate;
			((TextView) activity.findViewById(R.id.ContentTopText)).setText(date.substring(4, 6) + "月" + date.substring(6, 8)
					+ "日  " + activity.departureName + " 至 " + activity.arrivalName);
			break;
		case 770:
			Toast.makeText(activity, activity.statusMessage, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
