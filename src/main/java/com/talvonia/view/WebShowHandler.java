package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * WebShow's main-thread messages: 1 = a page is loading (show the progress), 0 = it has loaded
 * (hide it).
 */
class WebShowHandler extends Handler {
	private final WebShow activity;

	WebShowHandler(WebShow activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		WebShow.getProgressLayout(activity).setVisibility(msg.what == 1 ? View.VISIBLE : View.GONE);
	}
}
