package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * DateDialog's main-thread messages: 0 = the shown month changed (redraw the days).
 */
class DateDialogHandler extends Handler {
	private final DateDialog activity;

	DateDialogHandler(DateDialog activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.calendarAdapter.notifyDataSetChanged();
		}
	}
}
