package com.talvonia.utility.method;

/**
 * Debug logging under another name; writes through Log.
 */
public class DebugLog {

	public static void info(String tag, String msg) {
		Log.d(tag, msg);
	}
}
