package com.talvonia.data.task;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

/**
 * Adds the boarding passes the server found for the user's bound identity card (the list's notice)
 * to the user's list; the list then reloads (com.talvonia.action.refreshboardinglist).
 */
public class PendingBoardingTask extends SafeAsyncTask<Void, Void, JSONObject> {
	private final Context context;

	public PendingBoardingTask(Context context, String message) {
		super(context, message);
		this.context = context;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			return CheckinService.boarding(context, "pending");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result != null && result.optInt("code") == 1)
			context.sendBroadcast(new Intent("com.talvonia.action.refreshboardinglist").setPackage(context.getPackageName()));
		AppUtils.showMessage(result == null ? "网络连接失败，请稍后再试" : result.optString("desc"), context);
	}
}
