package com.talvonia.view;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.PlaneType;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.ticket.PlaneStructureActivity;

import java.io.Serializable;

/**
 * Fetches the aircraft of the pass's flight (params: flight number, date, plane, departure,
 * arrival) and opens its cabin map.
 */
class CabinQueryTask extends SafeAsyncTask<String, Void, PlaneType> {
	final VoyageBoardingActivity activity;

	CabinQueryTask(VoyageBoardingActivity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	protected PlaneType doInBackground(String... params) {
		return FlightDataApi.getPlaneType(activity, params[0], params[1], params[2], params[3], params[4]);
	}

	@Override
	protected void onPostExecute(PlaneType result) {
		super.onPostExecute(result);
		if (result.code == 1)
			activity.startActivity(new Intent(activity, PlaneStructureActivity.class).putExtra("Plane_Type", (Serializable) result));
		else
			AppUtils.showMessage(result.desc, activity);
	}
}
