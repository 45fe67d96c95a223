package com.talvonia.utility;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics: sessions and pages go to the log.
 */
public class Analytics {

	private static final String TAG = "Analytics";

	public static void startSession(Context context) {
		Log.d(TAG, "session start " + context.getClass().getSimpleName());
	}

	public static void stopSession(Context context) {
		Log.d(TAG, "session stop " + context.getClass().getSimpleName());
	}

	public static void startPage(Context context) {
		Log.d(TAG, "page " + context.getClass().getSimpleName());
	}

	public static void onPageResume() {
		Log.d(TAG, "page resume");
	}
}
