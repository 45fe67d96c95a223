package com.talvonia.utility.method;

import android.app.Activity;
import android.content.Context;

import com.talvonia.utility.Analytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the flight-status screens: the push client token, the prompt setting, the back key,
 * and the click time sent with their analytics events.
 */
public class AppUtil {

	/** The push channel's client token, saved when push registered ("" before that). */
	public static String getClientToken(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("baidu_push_register_userid_channelid", "");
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
		try {
			Date event = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(dateTime.trim());
			return String.valueOf((System.currentTimeMillis() - event.getTime()) / 60000L);
		} catch (ParseException e) {
			return "";
		}
	}

	/** Where the app was installed from (the installing store's package); "" when unknown. */
	public static String getSource(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		return installer == null ? "" : installer;
	}
}
