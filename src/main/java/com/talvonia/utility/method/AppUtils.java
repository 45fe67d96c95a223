package com.talvonia.utility.method;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the screens.
 */
public class AppUtils {

	/** Sends a broadcast with the map's entries and the bundle as extras. */
	public static void sendBroadcast(Context context, String action, Map<String, String> extras, Bundle bundle) {
		Intent intent = new Intent(action);
		if (extras != null) {
			for (Map.Entry<String, String> entry : extras.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.sendBroadcast(intent);
	}

	/** Shows the bitmap over the whole screen for the given milliseconds. */
	public static void showSplash(Activity activity, Bitmap bitmap, int millis) {
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		final ImageView splash = new ImageView(activity);
		splash.setImageBitmap(bitmap);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		decor.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		decor.postDelayed(new Runnable() {
			@Override
			public void run() {
				decor.removeView(splash);
			}
		}, millis);
	}

	/** Today's date and time, from the device clock. */
	public static Date getCurrentDate() {
		return new Date();
	}

	/** The date as yyyyMMdd; month is zero-based, e.g. (2024, 2, 5) gives "20240305". */
	public static String formatDate(int year, int month, int day) {
		return String.format(Locale.US, "%04d%02d%02d", year, month + 1, day);
	}

	/** The number in text, or 0 when it is not one (null, empty, not digits). */
	public static int parseInt(String text) {
		if (text == null)
			return 0;
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The yyyyMMdd date moved by the given days, as yyyyMMdd. */
	public static String addDays(String date, int days) {
		Calendar c = Calendar.getInstance();
		c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)));
		c.add(Calendar.DATE, days);
		return formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
	}

	/** Whole days from today to the yyyyMMdd date: 0 today, 1 tomorrow, negative when past. */
	public static int daysFromToday(String date) {
		return DateHelper.getDaysBetweenTodayAndDate(date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8));
	}

	/** True when the device can place calls. */
	public static boolean isPhoneAvailable(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/** Opens the SMS editor with the text, for the user to send or share. */
	public static void shareText(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast(text, context);
		}
	}

	/** Opens the dialer with the number. */
	public static void dial(Context context, String number) {
		try {
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
		} catch (ActivityNotFoundException e) {
			showToast(number, context);
		}
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** A short toast with the text. */
	public static void showToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
