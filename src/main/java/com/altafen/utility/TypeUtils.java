package com.altafen.utility;

import java.util.Map;

/** Reading values of the loosely typed maps that the train pages pass around. */
public class TypeUtils {

	/** The value of the key as text; "" when the map or the value is missing. */
	public static String StrFromObjMap(Map<String, Object> map, String key) {
		Object value = map == null ? null : map.get(key);
		return value == null ? "" : String.valueOf(value);
	}
}
