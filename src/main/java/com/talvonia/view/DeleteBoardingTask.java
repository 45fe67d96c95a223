package com.talvonia.view;

import android.content.Context;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.Boarding;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes the boarding pass of the id (params[0]) on the server; it leaves the list, and the list
 * shows again.
 */
class DeleteBoardingTask extends SafeAsyncTask<String, Void, JSONObject> {
	final VoyageBoardingActivity activity;
	private String id;

	DeleteBoardingTask(VoyageBoardingActivity activity, Context context, String message) {
		super(context, message);
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		id = params[0];
		try {
			return CheckinService.boarding(activity, "delete", "id", id);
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
		if (activity.boardingList != null)
			remove(activity.boardingList.getBoardings());
		activity.boarding = null;
		activity.boardingDetail = null;
		activity.popupLayout.setVisibility(8);
		activity.detailContainer.setVisibility(8);
		activity.listPanel.setVisibility(0);
		activity.headerLayout.setVisibility(0);
		activity.fillPageData(true);
		activity.updateViewState(activity.boardingItems.isEmpty() ? 0 : 1);
		AppUtils.showMessage(result.optString("desc"), activity);
	}

	private void remove(List<Boarding> list) {
		for (Iterator<Boarding> it = list.iterator(); it.hasNext();) {
			if (it.next().getId().equals(id))
				it.remove();
		}
	}
}
