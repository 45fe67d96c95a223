package com.talvonia.utility;

import java.util.Map;

/** Reading request parameters. */
public class ParamUtils {

	/** The parameter as text, "" when it is absent. */
	public static String getString(Map<String, ?> params, String key) {
		Object value = params == null ? null : params.get(key);
		return value == null ? "" : value.toString();
	}
}
