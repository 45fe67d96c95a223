package com.talvonia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.dynamic.Search_Dyna_Detail;

/**
 * Looks up the live status of a flight (params: flight number, date, and departure and arrival when
 * known: a boarding pass's, a trip's) and opens it in the flight-status detail.
 */
public class QueryFlightTask extends SafeAsyncTask<String, Void, DynamicSearchResult> {
	final Activity activity;

	public QueryFlightTask(Activity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	protected DynamicSearchResult doInBackground(String... params) {
		return FlightDataApi.searchDynamicFlight(activity, params[0], "", "", "", params.length > 2 ? params[2] : "",
				params.length > 3 ? params[3] : "", params[1]);
	}

	@Override
	protected void onPostExecute(DynamicSearchResult result) {
		super.onPostExecute(result);
		if (result.getCode() == 1 && !result.getDynamicFlights().isEmpty())
			activity.startActivity(new Intent(activity, Search_Dyna_Detail.class).putExtra("SearchFlightDetail",
					result.getDynamicFlights().get(0)));
		else
			AppUtils.showMessage(result.getDesc(), activity);
	}
}
