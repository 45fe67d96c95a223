package com.talvonia.view;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.dynamic.Search_Dyna_Detail;

/**
 * Looks up the live status of the pass's flight (params: flight number, date, departure, arrival)
 * and opens it in the flight-status detail.
 */
class QueryFlightTask extends SafeAsyncTask<String, Void, DynamicSearchResult> {
	final VoyageBoardingActivity activity;

	QueryFlightTask(VoyageBoardingActivity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	protected DynamicSearchResult doInBackground(String... params) {
		return FlightDataApi.searchDynamicFlight(activity, params[0], "", "", "", params[2], params[3], params[1]);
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
