/*
 * Fetches the passenger list off the main thread. On success it opens the CommonInfo screen in
 * manage mode with those passengers, and on failure it shows the server's message. The task is
 * started through the Settings state holder, and it asks that holder to cancel all tasks once it
 * finishes or is cancelled.
 */
package com.talvonia.view;

import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.BunkPrice;
import com.talvonia.httpdata.Passenger;
import com.talvonia.utility.method.AppUtils;

class FetchPassengersTask extends SafeAsyncTask<Void, Void, Passenger> {
	Settings settings;
	
	public FetchPassengersTask(Settings settings) {
		super(settings);
		this.settings = settings;
	}
	
	@Override
	protected Passenger doInBackground(Void... params) {
		return FlightDataApi.fetchPassengers(settings, "passenger", "");
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		settings.mStateHolder.cancelAllTasks();
	}
	
	@Override
	protected void onPostExecute(Passenger result) {
		if (result.code == 1) {
			AppUtils.trackEvent();
			
			// CommonInfo receives the list wrapped in a BunkPrice, under the ManagePassengerView
			// passenger extra key.
			BunkPrice bunkPrice = new BunkPrice();
			bunkPrice.setListPS(result.getListPs());
			
			Intent intent = new Intent(settings, CommonInfo.class);
			intent.putExtra("com.talvonia.view.ManagePassengerView.INTENT_EXTRA_PASSENGER", bunkPrice);
			intent.putExtra("com.talvonia.view.ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE", "manage");
			settings.startActivity(intent);
		} else {
			AppUtils.showToast(result.desc, settings);
		}
		settings.mStateHolder.cancelAllTasks();
		super.onPostExecute(result);
	}
}
