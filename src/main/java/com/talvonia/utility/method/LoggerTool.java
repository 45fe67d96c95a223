package com.talvonia.utility.method;

/**
 * Logging under the tag "FlightManager"; writes through Log.
 */
public class LoggerTool {

	private static final String TAG = "FlightManager";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
