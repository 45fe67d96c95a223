package com.talvonia.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvonia.view.assistant.ScanAssistantActivity;

/**
 * The SMS assistant's notification: title and text, and the trip found in an SMS (data; "-1" for a
 * reminder with no trip). Tapping it opens the trip list.
 */
public class RouteSmsNotification implements BackgroundTaskParam {

	private final Context context;
	private final String title, text, data;

	public RouteSmsNotification(Context context, String title, String text, String data) {
		this.context = context;
		this.title = title;
		this.text = text;
		this.data = data;
	}

	@Override
	public int getNotifyId() {
		return data.hashCode();
	}

	@Override
	public Notification build() {
		Intent open = new Intent(context, ScanAssistantActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title)
				.setContentText("-1".equals(data) ? text : text + "：" + data).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, getNotifyId(), open, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
	}
}
