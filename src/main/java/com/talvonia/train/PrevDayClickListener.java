package com.talvonia.train;

import android.view.View;

/** Queries the same stations one day earlier. */
class PrevDayClickListener implements View.OnClickListener {

	private final TrainListActivity activity;

	PrevDayClickListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TrainListActivity.queryTrains(activity, DateUtil2.addDays(activity.departDate, -1));
	}
}
