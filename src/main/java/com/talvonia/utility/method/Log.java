package com.talvonia.utility.method;

/**
 * The app's log: every logging helper (LoggerTool and the like) writes through here to the
 * Android log, so one switch turns all app logging off.
 */
public class Log {

	/** Off silences all app logging. */
	public static boolean ENABLED = true;

	public static void v(String tag, String msg) {
		if (ENABLED) {
			android.util.Log.v(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (ENABLED) {
			android.util.Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (ENABLED) {
			android.util.Log.e(tag, String.valueOf(msg));
		}
	}
}
