package com.talvonia.utility;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Usage statistics: sessions, pages and events go to the log; flush() logs how often each event
 * came since the last flush.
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

	private static final Map<String, Integer> eventCounts = new LinkedHashMap<String, Integer>();

	/** One user event, with its parameters (may be null). */
	public static void onEvent(String event, Map<String, String> params) {
		Log.d(TAG, "event " + event + (params == null ? "" : " " + params));
		synchronized (eventCounts) {
			Integer count = eventCounts.get(event);
			eventCounts.put(event, count == null ? 1 : count + 1);
		}
	}

	/** A duration (ms) as an event parameter: seconds with one decimal, e.g. "2.5". */
	public static String formatDuration(Context context, long millis) {
		return String.format(Locale.US, "%.1f", millis / 1000.0);
	}

	/** One user event without parameters. */
	public static void logEvent(String event) {
		onEvent(event, null);
	}

	public static void flush() {
		synchronized (eventCounts) {
			Log.d(TAG, "events " + eventCounts);
			eventCounts.clear();
		}
	}
}
