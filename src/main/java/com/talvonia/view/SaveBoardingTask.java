package com.talvonia.view;

import android.content.Context;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.Boarding;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

/**
 * Saves the edited boarding pass (params: flight number, date, arrival and departure time, seat,
 * gate, boarding time, cabin, departure and arrival code, passenger, ticket number, id); the
 * server's copy replaces it and the detail shows again.
 */
class SaveBoardingTask extends SafeAsyncTask<String, Void, JSONObject> {
	final VoyageBoardingActivity activity;
	private static final String[] NAMES = { "flightNo", "date", "arrTime", "depTime", "seat", "gate", "boardingTime", "cabin",
			"depCode", "arrCode", "passenger", "ticketNo", "id" };

	SaveBoardingTask(VoyageBoardingActivity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		String[] pairs = new String[NAMES.length * 2];
		for (int i = 0; i < NAMES.length; i++) {
			pairs[2 * i] = NAMES[i];
			pairs[2 * i + 1] = params[i];
		}
		try {
			return CheckinService.boarding(activity, "save", pairs);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result == null || result.optInt("code") != 1 || result.optJSONObject("boarding") == null) {
			AppUtils.showMessage(result == null ? "保存失败，请稍后再试" : result.optString("desc"), activity);
			return;
		}
		Boarding saved = new Boarding(result.optJSONObject("boarding"));
		activity.boarding = saved;
		FlightDetailTask.replace(activity.boardingItems, saved);
		if (activity.boardingList != null)
			FlightDetailTask.replace(activity.boardingList.getBoardings(), saved);
		activity.passengerAdapter.notifyDataSetChanged();
		activity.switchPanel(1);
		AppUtils.showMessage(result.optString("desc"), activity);
	}
}
