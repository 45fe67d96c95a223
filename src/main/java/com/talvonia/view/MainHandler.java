package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Toast;

/**
 * MainList's main-thread messages: 769 = the form's rows changed (redraw them), 770 = show its
 * message (a request's failure).
 */
class MainHandler extends Handler {
	private final MainList activity;

	MainHandler(MainList activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 769) {
			((BaseAdapter) activity.getListAdapter()).notifyDataSetChanged();
		} else if (msg.what == 770) {
			Toast.makeText(activity, activity.message, Toast.LENGTH_LONG).show();
		}
	}
}
