package com.talvonia.train;

import android.view.View;

/** Queries the same stations one day later. */
class NextDayClickListener implements View.OnClickListener {

	private final TrainListActivity activity;

	NextDayClickListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TrainListActivity.queryTrains(activity, DateUtil2.addDays(activity.departDate, 1));
	}
}
