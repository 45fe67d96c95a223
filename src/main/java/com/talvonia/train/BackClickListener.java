package com.talvonia.train;

import android.view.View;

/** The title's back button closes the train list. */
class BackClickListener implements View.OnClickListener {

	private final TrainListActivity activity;

	BackClickListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
