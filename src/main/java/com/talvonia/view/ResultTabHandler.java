package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * ResultTab's main-thread messages: 770 = show its filterText (a request's failure).
 */
class ResultTabHandler extends Handler {
	private final ResultTab activity;

	ResultTabHandler(ResultTab activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 770) {
			Toast.makeText(activity, activity.filterText, Toast.LENGTH_LONG).show();
		}
	}
}
