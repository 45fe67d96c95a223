package com.talvonia.notification;

import android.app.Notification;

/** A notification that NotificationSendTask builds off the main thread and posts. */
public interface BackgroundTaskParam {

	/** Its id among the app's notifications. */
	int getNotifyId();

	Notification build();
}
