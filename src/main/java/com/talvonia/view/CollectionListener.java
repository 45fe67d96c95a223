package com.talvonia.view;

import android.view.View;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;

/**
 * SearchDetail's collect button: follows the flight as the flight-status list does (the server
 * subscription for this device, then the app's followed flights), and says how it went.
 */
class CollectionListener implements View.OnClickListener {
	private final SearchDetail activity;

	CollectionListener(SearchDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final FlightDetailInfo info = SearchDetail.getFlightInfo(activity);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String date = info.getDate().substring(0, 4) + "-" + info.getDate().substring(4, 6) + "-" + info.getDate().substring(6);
				DynamicSearchResult found = FlightDataApi.searchDynamicFlight(activity, info.getFlightNumber(), info.getCf(),
						info.getPart(), "", info.getStartCity(), info.getEndCity(), date);
				String message = found.getDesc();
				if (found.getCode() == 1) {
					FlightInfo flight = found.getDynamicFlights().get(0);
					BaseData done = FlightDataApi.subscribeFlight(activity, AppUtils.getDeviceId() + ",android," + flight.getSubscribeParam());
					message = done.getDesc();
					if (done.getCode() == 1) {
						FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(activity);
						if (db.FlightDetailIsExist(info.getFlightNumber(), date, info.getStartCity(), info.getEndCity()) == 0) {
							db.insertFlightDetail(flight);
						} else {
							db.updataFlightDetail(flight);
						}
					}
				}
				activity.setMessage(message);
			}
		}).start();
	}
}
