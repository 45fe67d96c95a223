package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * FreeBack's main-thread messages from FeedbackSubmitTask: the reply's text is shown; what 1 (the
 * feedback was received) closes the form.
 */
class FeedbackResultHandler extends Handler {
	private final FreeBack activity;

	FeedbackResultHandler(FreeBack activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
		if (msg.what == 1) {
			activity.finish();
		}
	}
}
