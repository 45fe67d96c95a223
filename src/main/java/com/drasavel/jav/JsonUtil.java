/*
 * Gson-based conversions between JSON text and objects, JsonObject trees or key maps. Every method
 * catches its exceptions, prints the stack trace and returns null, so a null result covers both
 * bad input and empty results.
 */
package com.drasavel.jav;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsonUtil {
	
	
	public static String toJson(Object obj) {
		String json = null;
		try {
			// A null obj yields null without calling Gson.
			if(obj != null){
	            	// Strings and JsonElement instances are returned via toString, not passed to
	            	// Gson.
	            	if(obj instanceof String){
	            		json = obj.toString();
	            	}else if(obj instanceof JsonElement){
	            		json = obj.toString();
	            	}else{
	            		json = new Gson().toJson(obj);
	            	}
	        }
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return json;
	}

	/**
	 * Returns null when parsing throws or the result is not a JsonObject; the failed cast is caught
	 * too.
	 */
	public static Map<String, JsonElement> toMapEle(String json) {
		Map<String, JsonElement> map = null;
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = (JsonObject) parser.parse(json);
			Set<Map.Entry<String, JsonElement>> es = jsonObject.entrySet();
			map = new HashMap<String, JsonElement>();
			for (Map.Entry<String, JsonElement> entry : es) {
				String key = entry.getKey();
				JsonElement value = entry.getValue();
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
			JsonParser parser = new JsonParser();
			// A top-level array or primitive fails this cast, so the method returns null instead
			// of a map.
			JsonObject jsonObject = (JsonObject) parser.parse(json);
			Set<Map.Entry<String, JsonElement>> es = jsonObject.entrySet();
			map = new HashMap<String, String>();
			for (Map.Entry<String, JsonElement> entry : es) {
				JsonElement objVal = entry.getValue();
				String key = entry.getKey();
				String value = null;
				// Example: {"a":"x","b":[1],"c":null} gives a=x without quotes, b=[1] as JSON
				// text, and c mapped to null; getAsString drops a string's quotes.
				if (objVal != null && !objVal.isJsonNull()) {
					value = objVal.isJsonPrimitive() ? objVal.getAsString() : objVal.toString();
				}
				map.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return map;
	}

	public static JsonObject toObj(String json) {
		JsonObject jsonObject = null;
		try {
			JsonParser parser = new JsonParser();
			// Non-object JSON such as an array fails the cast, so this returns null.
			jsonObject = (JsonObject) parser.parse(json);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return jsonObject;
	}

	public static <T> T toObj(String json, Class<T> classOfT) {
		T retInst = null;
		try {
			Gson gson = new Gson();
			// Parse errors and type mismatches return null rather than throwing.
			retInst = gson.fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return retInst;
	}
	
	public static <T> T toObjs(String json, Type listType) {
		T retInst = null;
		try {
			Gson gson = new Gson();
			// listType is the full generic type, such as one built with Gson's TypeToken, and T is
			// inferred from the call site with no check against listType.
			retInst = gson.fromJson(json, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retInst;
	}

}
