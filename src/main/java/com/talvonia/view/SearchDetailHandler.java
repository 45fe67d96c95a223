package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * SearchDetail's main-thread messages: 769 = the flight's new state arrived (show it), 770 = show
 * its status (a request's failure).
 */
class SearchDetailHandler extends Handler {
	private final SearchDetail activity;

	SearchDetailHandler(SearchDetail activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 769) {
			SearchDetail.refreshDetail(activity);
		} else if (msg.what == 770) {
			Toast.makeText(activity, activity.status, Toast.LENGTH_LONG).show();
		}
	}
}
