package com.talvonia.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the footer switches between high-speed trains only and all trains; a tap on a train
 * opens the web page the screen was given for booking (nothing when it has none).
 */
class TrainItemClickListener implements AdapterView.OnItemClickListener {

	private final TrainListActivity activity;

	TrainItemClickListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= activity.adapter.getCount()) {
			activity.showAllTrains = !activity.showAllTrains;
			activity.refreshList();
		} else if (!TextUtils.isEmpty(activity.url)) {
			activity.startActivity(new Intent(activity, TrainDownLoadActivity.class).putExtra("TrainDownLoadActivity_Url", activity.url));
		}
	}
}
