package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * ResultDetail's main-thread messages: 770 = show its status text.
 */
class DetailHandler extends Handler {
	private final ResultDetail activity;

	DetailHandler(ResultDetail activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 770) {
			Toast.makeText(activity, activity.status, Toast.LENGTH_LONG).show();
		}
	}
}
