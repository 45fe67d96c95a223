package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

/**
 * History's main-thread messages: 0 = the saved searches changed (list them again; leave when none
 * is left), 770 = show its message (a request's failure).
 */
class HistoryMessageHandler extends Handler {
	private final History activity;

	HistoryMessageHandler(History activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			java.util.Vector labels = CityDataProvider.loadHistory(activity, activity.type);
			if (labels.isEmpty()) {
				activity.finish();
			} else {
				History.getHistoryList(activity).setAdapter(new ArrayAdapter(activity, R.layout.list_item_1, labels));
			}
		} else if (msg.what == 770) {
			Toast.makeText(activity, activity.messageText, Toast.LENGTH_LONG).show();
		}
	}
}
