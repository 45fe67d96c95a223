package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * SpecialOfferList's main-thread messages: 770 = show its message (a request's failure).
 */
class SpecialOfferHandler extends Handler {
	private final SpecialOfferList activity;

	SpecialOfferHandler(SpecialOfferList activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 770) {
			Toast.makeText(activity, activity.message, Toast.LENGTH_LONG).show();
		}
	}
}
