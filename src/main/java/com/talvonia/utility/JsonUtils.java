package com.talvonia.utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe reads of JSON, and JSON turned into maps and lists.
 */
public class JsonUtils {

	/** The object at index, or null when array is null or holds none there. */
	public static JSONObject optJSONObject(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}

	/** The value of name as text, "" when json is null or has none. */
	public static String optString(JSONObject json, String name) {
		return json == null ? "" : json.optString(name);
	}

	/** The value of name in the JSON text, "" when the text is no JSON object or has none. */
	public static String getString(String json, String name) {
		return optString(parse(json), name);
	}

	/** The object under name in the JSON text, or null. */
	public static JSONObject getJSONObject(String json, String name) {
		JSONObject parsed = parse(json);
		return parsed == null ? null : parsed.optJSONObject(name);
	}

	private static JSONObject parse(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/** The object as a map: objects become maps, arrays lists, the rest stays as it is. */
	public static Map<String, Object> toMap(JSONObject json) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, toValue(json.opt(key)));
		}
		return map;
	}

	private static Object toValue(Object value) {
		if (value instanceof JSONObject)
			return toMap((JSONObject) value);
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++)
				list.add(toValue(array.opt(i)));
			return list;
		}
		return value == JSONObject.NULL ? null : value;
	}
}
