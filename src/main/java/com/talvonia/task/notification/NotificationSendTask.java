package com.talvonia.task.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.notification.BackgroundTaskParam;

/** Builds the given notifications in the background and posts them, under the tag when one is given. */
public class NotificationSendTask extends SafeAsyncTask<BackgroundTaskParam, Void, Void> {

	private final Context context;
	private final String tag;

	public NotificationSendTask(Context context, String tag, String message) {
		super(context, TextUtils.isEmpty(message) ? null : message);
		this.context = context;
		this.tag = TextUtils.isEmpty(tag) ? null : tag;
	}

	@Override
	protected Void doInBackground(BackgroundTaskParam... params) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		for (BackgroundTaskParam param : params) {
			manager.notify(tag, param.getNotifyId(), param.build());
		}
		return null;
	}
}
