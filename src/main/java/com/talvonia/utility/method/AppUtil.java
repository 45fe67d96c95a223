package com.talvonia.utility.method;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvonia.utility.Analytics;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.MsgCenterActivity;

import org.json.JSONObject;

import java.util.Date;

/**
 * Helpers of the flight-status screens and the push receiver: the push client token and messages, the prompt setting, the back key,
 * and the click time sent with their analytics events.
 */
public class AppUtil {

	/** The push channel's client token, saved when push registered ("" before that). */
	public static String getClientToken(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("baidu_push_register_userid_channelid", "");
	}

	/** The push user id of the push channel's client token ("" before push registered). */
	public static String getUserId(Context context) {
		return getClientToken(context).split(";")[0];
	}

	/** True when the user has turned push messages off in the settings ("setting", push_disabled). */
	public static boolean isPushDisabled() {
		return FlightManagerApplication.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("push_disabled", false);
	}

	/**
	 * Shows a push message as a notification with its title and description; a tap opens the page that its custom
	 * content's "url" names (ActionUtils.resolveIntent), or the app's start when the app has no page for it.
	 */
	@SuppressWarnings("deprecation")
	public static void handlePushMessage(Context context, JSONObject customContent, String title, String description) {
		Intent open = ActionUtils.resolveIntent(context, customContent.optString("url"), title, description);
		if (open == null) {
			open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		}
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int id = (title + description + customContent).hashCode() & 0x7fffffff;
		Notification notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(title).setContentText(description).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	/** True when the user has turned the screens' tip overlays off in the settings. */
	public static boolean isPromptHidden(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("is_prompt_hidden", false);
	}

	/** Keeps the share style the user picked ("1" flight card by camera, "2" the detail screen's picture). */
	public static void saveSelectShareType(Context context, String type) {
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("select_share_type", type).commit();
	}

	/** Counts the back key on a screen. */
	public static void onBackKey(Activity activity) {
		Analytics.onEvent("android." + activity.getClass().getSimpleName() + ".back", null);
	}

	/**
	 * Minutes from the flight's event time ("yyyy-MM-dd HH:mm", the planned or actual time of the
	 * given state) to now, as text: negative before the event, e.g. "-30"; "" when the time can't
	 * be read.
	 */
	public static String getClickTime(String dateTime, String state) {
		Date event = DateUtils.parseDate(dateTime, "yyyy-MM-dd HH:mm");
		return event == null ? "" : String.valueOf((System.currentTimeMillis() - event.getTime()) / 60000L);
	}

	/** Where the app was installed from (the installing store's package); "" when unknown. */
	public static String getSource(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		return installer == null ? "" : installer;
	}

	/**
	 * The customer service's messages: the message center, opened from a screen of another part of
	 * the app (source, e.g. the hotel order "hotelorderdetail"; counted as that source's event).
	 */
	public static void openServiceCenter(Context context, String source, String title, String msg) {
		Analytics.onEvent("android." + source + ".servicecenter", null);
		Intent intent = new Intent(context, MsgCenterActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
