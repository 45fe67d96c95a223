package com.talvonia.utility;

import java.util.Map;

/**
 * Reads single values out of a boarding pass's data maps (status data, check-in parameters).
 */
public class BoardingDataParser {

	/** The value of key in data (a map) as text; null when data is no map or has none. */
	public static String getField(Object data, String key) {
		return data instanceof Map ? getValue((Map<?, ?>) data, key) : null;
	}

	/** The value of key as text; null when there is none. */
	public static String getValue(Map<?, ?> map, String key) {
		Object value = map == null ? null : map.get(key);
		return value == null ? null : String.valueOf(value);
	}
}
