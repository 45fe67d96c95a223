/*
 * Logging entry points i, d, w and e take a format string and arguments, but their bodies are
 * empty, so each call does nothing.
 */
package com.talvonia.json.network;

public class Logger {

	private static final boolean DEBUG = false ;

	public static final void i(String format, Object... args) {
	}

	public static final void d(String format, Object... args) {
	}

	public static final void w(String format, Object... args) {
	}

	public static final void e(String format, Object... args) {
	}

	/**
	 * Walks the stack from the innermost frame outward and returns the first frame whose class is
	 * not the named class, formatted as "class[method]", or an empty string if no such frame
	 * exists.
	 */
	private static String getCallerName() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (int i = 0; i < stack.length; i++) {
			StackTraceElement elm = stack[i];

			String name = elm.getClassName();
			String clz = "com.talvonia.view.smsservice.utils.Logger";
			if (name.equals(clz)) {
				continue;
			}
			String method = elm.getMethodName();
			return String.format("%s[%s]", name, method);
		}

		return "";
	}

}
