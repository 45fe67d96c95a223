package com.talvonia.train;

import com.talvonia.utility.method.AppUtils;

/**
 * Takes the answer of a query for another day (previous/next day): the list and the date bar move
 * to that day; a failed query leaves the shown day as it was and toasts why.
 */
class DateQueryCallback extends QueryCallback {

	DateQueryCallback(TrainListActivity activity, String date) {
		super(activity, date);
	}

	@Override
	void onQueryFinished(TrainListModel result, String message) {
		if (result == null) {
			AppUtils.showToast(message, activity);
			return;
		}
		activity.result = result;
		activity.departDate = date;
		TrainListActivity.updateTrainCounts(activity, result.getTrains());
		activity.updateDateHeader();
		activity.refreshList();
	}
}
