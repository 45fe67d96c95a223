package com.drasavel.jav;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsonUtil {
	
	
	/**
	 * Returns null for null input or on any exception.
	 */
	public static String toJson(Object obj) {
		String json = null;
		try {
			if(obj != null){
	            	// Strings and com.a.a.w instances are returned via toString, not passed to
	            	// com.a.a.k.
	            	if(obj instanceof String){
	            		json = obj.toString();
	            	}else if(obj instanceof com.a.a.w){
	            		json = obj.toString();
	            	}else{
	            		json = new com.a.a.k().a(obj);
	            	}
	        }
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return json;
	}

	/**
	 * Returns null when parsing throws or the result is not a com.a.a.z; the failed cast is caught
	 * too.
	 */
	public static Map<String, com.a.a.w> toMapEle(String json) {
		Map<String, com.a.a.w> map = null;
		try {
			com.a.a.ab parser = new com.a.a.ab();
			com.a.a.z jsonObject = (com.a.a.z) parser.a(json);
			Set<Map.Entry<String, com.a.a.w>> es = jsonObject.n();
			map = new HashMap<String, com.a.a.w>();
			for (Map.Entry<String, com.a.a.w> entry : es) {
				String key = entry.getKey();
				com.a.a.w value = entry.getValue();
				map.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return map;
	}

	public static Map<String, String> toMapStr(String json) {
		Map<String, String> map = null;
		try {
			com.a.a.ab parser = new com.a.a.ab();
			com.a.a.z jsonObject = (com.a.a.z) parser.a(json);
			Set<Map.Entry<String, com.a.a.w>> es = jsonObject.n();
			map = new HashMap<String, String>();
			for (Map.Entry<String, com.a.a.w> entry : es) {
				com.a.a.w objVal = entry.getValue();
				String key = entry.getKey();
				String value = null;
				// A null entry value maps to a null string.
				if (objVal != null) {
					value = objVal.b();
				}
				map.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return map;
	}

	/**
	 * Returns null on any exception, including a failed cast.
	 */
	public static com.a.a.z toObj(String json) {
		com.a.a.z jsonObject = null;
		try {
			com.a.a.ab parser = new com.a.a.ab();
			jsonObject = (com.a.a.z) parser.a(json);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return jsonObject;
	}

	/**
	 * Exceptions are printed and turned into null, so null also signals failure.
	 */
	public static <T> T toObj(String json, Class<T> classOfT) {
		T retInst = null;
		try {
			com.a.a.k gson = new com.a.a.k();
			retInst = gson.a(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return retInst;
	}
	
	/**
	 * Unchecked: T is inferred from the call site, not checked against listType.
	 */
	public static <T> T toObjs(String json, Type listType) {
		T retInst = null;
		try {
			com.a.a.k gson = new com.a.a.k();
			retInst = gson.a(json, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retInst;
	}

}
