package com.talvonia.utility.method;

/**
 * Logging with a tag; writes through Log. DebugLog and LoggerTool are this class under their callers' names.
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg + (e == null ? "" : " " + android.util.Log.getStackTraceString(e)));
	}

	public static void warn(String tag, String msg) {
		Log.e(tag, msg);
	}
}
