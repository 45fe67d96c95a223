package com.talvonia.view.assistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.Method;
import com.talvonia.view.dynamic.Search_Dyna_Detail;

/**
 * "More flight detail" of a flight trip: looks the flight up by number and date (flight status)
 * and opens its flight-status detail, or shows why it was not found.
 */
class QueryFlightTask extends SafeAsyncTask<String, Void, DynamicSearchResult> {

	private final Activity activity;

	QueryFlightTask(Activity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	protected DynamicSearchResult doInBackground(String... params) {
		return FlightDataApi.searchDynamicFlight(activity, params[0], "", "", "", "", "", params[1]);
	}

	@Override
	protected void onPostExecute(DynamicSearchResult result) {
		super.onPostExecute(result);
		if (result.getCode() == 1 && !result.getDynamicFlights().isEmpty()) {
			FlightInfo flight = result.getDynamicFlights().get(0);
			Intent intent = new Intent(activity, Search_Dyna_Detail.class);
			intent.putExtra("SearchFlightDetail", flight);
			activity.startActivity(intent);
		} else {
			Method.showAlertDialog(result.getDesc(), activity);
		}
	}
}
