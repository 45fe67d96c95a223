package com.talvonia.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.talvonia.utility.method.AppUtils;

/**
 * AboutActivity's main-thread messages: 0 = the latest version arrived (say whether this one is
 * it), 770 = show its message (a request's failure).
 */
class AboutHandler extends Handler {
	private final AboutActivity activity;

	AboutHandler(AboutActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			Toast.makeText(activity, HelpMessageHandler.versionMessage(activity, AppUtils.getVersionName(activity), msg.obj),
					Toast.LENGTH_LONG).show();
		} else if (msg.what == 770) {
			Toast.makeText(activity, AboutActivity.getShareContent(activity), Toast.LENGTH_LONG).show();
		}
	}
}
