package com.talvonia.train;

import android.view.View;

/**
 * Takes the answer of the first train query of the screen: shows the trains, or the reason in the
 * hint banner when there are none.
 */
class QueryCallback {

	final TrainListActivity activity;
	final String date;

	QueryCallback(TrainListActivity activity, String date) {
		this.activity = activity;
		this.date = date;
	}

	/** result is null when the query failed; message then says why. */
	void onQueryFinished(TrainListModel result, String message) {
		if (result == null) {
			activity.hintView.setText(message);
			return;
		}
		activity.hintView.setVisibility(View.GONE);
		activity.result = result;
		activity.departDate = date;
		activity.setupResultView();
	}
}
