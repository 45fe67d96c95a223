package com.talvonia.utility.method;

/**
 * Debug logging under another name; writes through Log.
 */
public class DebugLog {

	public static void info(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** The message and the throwable's text. */
	public static void log(String tag, String msg, Throwable e) {
		Log.d(tag, msg + " " + e);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
