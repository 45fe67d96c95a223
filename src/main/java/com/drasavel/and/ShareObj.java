package com.drasavel.and;

import android.content.Context;

import com.drasavel.jav.JsonUtil;

/**
 * Keeps objects (as JSON) in a preferences file, for reading back on a later start.
 */
public class ShareObj {

	/**
	 * The object stored under the key, or null when there is none or it cannot be read as cls.
	 */
	public static <T> T getSharedObj(Context ctx, Class<T> cls, String file, String key) {
		String json = SharePrefer.getValue(ctx, 0, file, key, null);
		return json == null ? null : JsonUtil.toObj(json, cls);
	}

	/**
	 * Stores the object under the key; null removes it.
	 */
	public static void setSharedObj(Context ctx, Object obj, String file, String key) {
		SharePrefer.setValue(ctx, 0, file, key, JsonUtil.toJson(obj));
	}
}
