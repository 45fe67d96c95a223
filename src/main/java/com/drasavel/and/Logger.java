/*
 * Wraps android.util.Log calls and writes text, JSON or stream contents to files under external
 * storage. Every method except logJson catches its own failures and reports them through log(TAG,
 * e) at error level. The level methods turn a null object into text and forward it to Log. The
 * file methods build an entry and pass it to logToFile, which picks the path and trims an
 * oversized file.
 */
package com.drasavel.and;

import android.os.Environment;
import android.util.Log;

import com.drasavel.jav.FileManager;
import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.Str;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Replace default Log, 
 * 
 */
public class Logger {

	private static final String TAG = Logger.class.getSimpleName();

	/**
	 * Does nothing for a null exception; otherwise logs the message and the stack trace at error
	 * level.
	 */
	public static void log(String tag, Exception ex) {
		if (ex != null){
			try {
				Log.e(tag, "Exception", ex);
			} catch (Exception e) {
				Logger.log(TAG, e);
			}
		}
	}

	public static void log(String tag, Object obj) {
		try {
			Log.e(tag, (obj != null) ? obj.toString() : "null");
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

	public static void logDebug(String tag, Object obj) {
		try {
			Log.d(tag, (obj != null) ? obj.toString() : "(null)");
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

	public static void logInfo(String tag, Object obj) {
		try {
			Log.i(tag, (obj != null) ? obj.toString() : "(null)");
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}
	
	/**
	 * Each entry is an @ line with a yyyyMMdd-HHmmss stamp in the default locale, then # and the
	 * text, then a blank line, stored under log/log_info/cat.
	 */
	public static void logInfoToFile(String text, String cat, int maxLen) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("@").append(new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(System.currentTimeMillis()));
			sb.append("\n").append("#").append(text).append("\n\n");
			
			logToFile(sb.toString(), "log_info", cat, maxLen);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

	/**
	 * Reads the whole stream as UTF-8 text and logs it at error level. It then returns a new
	 * in-memory stream of the same bytes so the caller can still consume the data. Returns null if
	 * reading fails or yields null.
	 */
	public static InputStream logIs(String tag, InputStream is) {
		try {
			String content = FileManager.getContent(is, "UTF-8");
			Logger.log(tag, content);
			if (content != null) {
				return new ByteArrayInputStream(content.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return null;
	}
	
	/**
	 * Like logIs, but writes the text to log/log_is/path. A null content becomes the text "null"
	 * through String.valueOf, so that word is both written to the file and returned as the stream.
	 */
	public static InputStream logIsToFile(InputStream is, String path, int maxLen) {
		try {
			StringBuffer contentBuf = new StringBuffer(String.valueOf(FileManager.getContent(is, "UTF-8")));
			logToFile(contentBuf.toString(), "log_is", path, maxLen);
			
			if (contentBuf != null) {
				return new ByteArrayInputStream(contentBuf.toString().getBytes("UTF-8"));
			}
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return null;
	}

	public static void logJson(String tag, String prefix, Object obj) {
		if (prefix == null) {
			Logger.log(tag, JsonUtil.toJson(obj));
		} else {
			Logger.log(tag, prefix + ":" + JsonUtil.toJson(obj));
		}
	}
	
	public static void logJsonToFile(Object obj, String path, int maxLen) {
		try {
			logToFile(JsonUtil.toJson(obj) + "\n\n", "log_json", path, maxLen);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

	/**
	 * The target is external storage/log/prefix/path, and prefix falls back to default when
	 * Str.nil(prefix) holds.
	 */
	public static void logToFile(String content, String prefix, String path, int maxLen) {
		try {
			if (Str.nil(prefix)){
				prefix = "default";
			}
			
			StringBuilder fileBuf = new StringBuilder();
			fileBuf.append(Environment.getExternalStorageDirectory().getAbsolutePath());
			fileBuf.append(File.separator).append("log");
			fileBuf.append(File.separator).append(prefix);
			fileBuf.append(File.separator).append(path);
			String fileName = fileBuf.toString();
			Logger.log(TAG, fileName);

			File logFile = FileManager.makeFile(fileName);
			// A positive maxLen caps growth: with maxLen 1000, a 1200-byte file is deleted before
			// this write. The last flag passed to writeToFile is true only when such a limit is
			// set.
			if (maxLen > 0 && logFile.length() > maxLen){
				logFile.delete();
			}
			FileManager.writeToFile(content, "UTF-8", logFile, maxLen > 0);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

	public static void logVerbose(String tag, Object obj) {
		try {
			Log.v(tag, (obj != null) ? obj.toString() : "(null)");
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

}
