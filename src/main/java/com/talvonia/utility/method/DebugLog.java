package com.talvonia.utility.method;

/**
 * LogUtil under another name (log, d, info), with a message and its throwable.
 */
public class DebugLog extends LogUtil {

	/** The message and the throwable's text. */
	public static void log(String tag, String msg, Throwable e) {
		Log.d(tag, msg + " " + e);
	}
}
