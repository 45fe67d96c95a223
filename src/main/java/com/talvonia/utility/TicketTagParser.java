package com.talvonia.utility;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads one value from the JSON text that the ticket screens keep in a view's tag
 * (e.g. {"s_code":"PEK","e_code":"SHA","date":"2024-05-01"}).
 */
public class TicketTagParser {

	/** The value under key as text; "" for empty or unreadable JSON or a missing key. */
	public static String getValue(String json, String key) {
		if (TextUtils.isEmpty(json)) {
			return "";
		}
		try {
			return new JSONObject(json).optString(key, "");
		} catch (Exception e) {
			return "";
		}
	}
}
