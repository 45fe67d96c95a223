package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * SearchList's main-thread messages: 770 = show its loadingMessage (a request's failure).
 */
class SearchListHandler extends Handler {
	private final SearchList activity;

	SearchListHandler(SearchList activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 770) {
			Toast.makeText(activity, activity.loadingMessage, Toast.LENGTH_LONG).show();
		}
	}
}
