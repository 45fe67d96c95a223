package com.talvonia.view;

import android.content.Context;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.Boarding;
import com.talvonia.net.CheckinService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for the current state of the passes of the ids (comma-separated, at most 20) and
 * puts them in the list; then the next round is planned: soon while ids wait, else in ten minutes.
 */
class RefreshBoardingTask extends SafeAsyncTask<Void, Void, JSONArray> {
	final VoyageBoardingActivity activity;
	private final String ids;

	RefreshBoardingTask(VoyageBoardingActivity activity, Context context, String ids) {
		super(context);
		this.activity = activity;
		this.ids = ids;
	}

	@Override
	protected JSONArray doInBackground(Void... params) {
		try {
			return CheckinService.boarding(activity, "refresh", "ids", ids).optJSONArray("boardings");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONArray boardings) {
		super.onPostExecute(boardings);
		for (int i = 0; boardings != null && i < boardings.length(); i++) {
			JSONObject json = boardings.optJSONObject(i);
			FlightDetailTask.replace(activity.boardingItems, new Boarding(json));
			if (activity.boardingList != null)
				FlightDetailTask.replace(activity.boardingList.getBoardings(), new Boarding(json));
		}
		activity.passengerAdapter.notifyDataSetChanged();
		activity.scheduleRefresh(activity.remainRefreshIds.length() == 0);
	}
}
