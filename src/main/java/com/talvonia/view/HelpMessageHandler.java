package com.talvonia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Help's main-thread messages: 0 = the latest version arrived (msg.obj, the reply to request 30:
 * name and description; say whether this one is it), 770 = show its message (a request's failure).
 */
class HelpMessageHandler extends Handler {
	private final Help activity;

	HelpMessageHandler(Help activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			Toast.makeText(activity, versionMessage(activity, activity.versionName, msg.obj), Toast.LENGTH_LONG).show();
		} else if (msg.what == 770) {
			Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	/** "已是最新版本" when the latest is the running one, else the latest's name and description. */
	static String versionMessage(Context context, String running, Object reply) {
		String[] latest = (String[]) reply;
		return latest[0].equals(running) ? context.getString(R.string.version_latest)
				: context.getString(R.string.version_new, latest[0], latest[1]);
	}
}
