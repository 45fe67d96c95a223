package com.talvonia.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

/**
 * Asks the server for the airline's refund-fee calculator of the opened pass (params: user id,
 * airline code) and opens it in the browser.
 */
class RefundFeeTask extends SafeAsyncTask<String, Void, JSONObject> {
	final VoyageBoardingActivity activity;

	RefundFeeTask(VoyageBoardingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		try {
			return CheckinService.boarding(activity, "refundfee", "airline", params[1], "pass",
					activity.boarding == null ? "" : activity.boarding.getId());
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result == null || result.optInt("code") != 1) {
			AppUtils.showMessage(result == null ? "网络连接失败，请稍后再试" : result.optString("desc"), activity);
			return;
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.optString("url"))));
		} catch (ActivityNotFoundException e) {
			AppUtils.showMessage(result.optString("url"), activity);
		}
	}
}
