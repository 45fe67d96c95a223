package com.talvonia.utility.method;

/**
 * LogUtil under another name, with the tag "FlightManager" when none is given.
 */
public class LoggerTool extends LogUtil {

	private static final String TAG = "FlightManager";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
