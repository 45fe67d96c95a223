package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Search's main-thread messages: 770 = show its statusText (a request's failure).
 */
class SearchHandler extends Handler {
	private final Search activity;

	SearchHandler(Search activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 770) {
			Toast.makeText(activity, activity.statusText, Toast.LENGTH_LONG).show();
		}
	}
}
