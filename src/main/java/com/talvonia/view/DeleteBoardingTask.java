package com.talvonia.view;

import android.content.Context;
import android.view.View;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

/**
 * Deletes the boarding pass of the id (params[0]) on the server; the list shows again, loaded anew
 * (its header counts the passes left).
 */
class DeleteBoardingTask extends SafeAsyncTask<String, Void, JSONObject> {
	final VoyageBoardingActivity activity;

	DeleteBoardingTask(VoyageBoardingActivity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		try {
			return CheckinService.boarding(activity, "delete", "id", params[0]);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result == null || result.optInt("code") != 1) {
			AppUtils.showMessage(result == null ? "删除失败，请稍后再试" : result.optString("desc"), activity);
			return;
		}
		activity.boarding = null;
		activity.boardingDetail = null;
		activity.popupLayout.setVisibility(View.GONE);
		activity.detailContainer.setVisibility(View.GONE);
		activity.listPanel.setVisibility(View.VISIBLE);
		activity.headerLayout.setVisibility(View.VISIBLE);
		activity.updateViewState(activity.boardingItems.isEmpty() ? 0 : 1);
		activity.loadDetailById("");
		AppUtils.showMessage(result.optString("desc"), activity);
	}
}
