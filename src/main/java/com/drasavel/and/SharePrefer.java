package com.drasavel.and;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values of a preferences file.
 */
public class SharePrefer {

	/**
	 * The stored value, or def when the key holds none.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getValue(Context ctx, int mode, String file, String key, T def) {
		Object value = ctx.getSharedPreferences(file, mode).getAll().get(key);
		return value == null ? def : (T) value;
	}

	/**
	 * Stores the value under its own type (int, long, float, boolean, else text); null removes
	 * the key.
	 */
	public static void setValue(Context ctx, int mode, String file, String key, Object value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(file, mode).edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, value.toString());
		}
		editor.apply();
	}
}
