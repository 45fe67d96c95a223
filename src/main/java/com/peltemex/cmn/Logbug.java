/*
 * Gates every logging call on AppCfg.DEBUG_LOG, forwarding to Logger when the flag is true and
 * doing nothing otherwise. With the flag off, these calls produce no log output from here.
 */
package com.peltemex.cmn;

import com.drasavel.and.Logger;
import com.peltemex.AppCfg;

import java.io.InputStream;

public class Logbug {
	
	public static void log(String tag, Object msg) {
		if (AppCfg.DEBUG_LOG) {
			Logger.log(tag, msg);
		}
	}
	
	public static void logDebug(String tag, Object msg) {
		if (AppCfg.DEBUG_LOG) {
			Logger.logDebug(tag, msg);
		}
	}
	
	public static void logInfo(String tag, Object msg) {
		if (AppCfg.DEBUG_LOG) {
			Logger.logInfo(tag, msg);
		}
	}
	
	public static void logInfoToFile(String tag, String msg, boolean newLine, int bufSize) {
		if (AppCfg.DEBUG_LOG) {
			Logger.logInfoToFile(tag, msg, bufSize);
		}
	}
	
	/**
	 * Callers must keep reading from the returned stream, because with logging on it is whatever
	 * Logger.logIs returns rather than the original.
	 */
	public static InputStream logIs(InputStream is) {
		if (AppCfg.DEBUG_LOG) {
			return Logger.logIs("Logbug", is);
		}
		
		return is;
	}
	
	/**
	 * Unlike logIs, this always returns the stream it was given; any result of Logger.logIsToFile
	 * is not used.
	 */
	public static InputStream logIsToFile(InputStream is, String tag, int bufSize) {
		if (AppCfg.DEBUG_LOG) {
			Logger.logIsToFile(is, tag, bufSize);
		}
		
		return is;
	}
	
	public static void logJson(String tag, String jsonName, Object json) {
		if (AppCfg.DEBUG_LOG) {
			Logger.logJson(tag, jsonName, json);
		}
	}
	
	public static void logJsonToFile(Object json,
			String fname, int logBufLen) {
		
		if (AppCfg.DEBUG_LOG) {
			Logger.logJsonToFile(json, fname, logBufLen);
		}
	}
	
	public static void logToFile(String fname, String msg, String charsetName,
			boolean debug, int bufSize) {

		if (AppCfg.DEBUG_LOG) {
			Logger.logToFile(fname, msg, charsetName, bufSize);
		}
	}
	
	public static void logVerbose(String tag, Object msg) {
		if (AppCfg.DEBUG_LOG) {
			Logger.logVerbose(tag, msg);
		}
	}	
}
