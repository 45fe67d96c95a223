package com.talvonia.httpdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for a flight's SMS safety contacts: code 1 with the contacts (name and phone)
 * and the text to send them (the flight's state); else code 0 and the reason in desc. Serializable,
 * so it goes with putExtra("Flight_SMS_Tels", ...) to the SMS screen.
 */
public class SMSSafeData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** One contact: name and phone number. */
	public static class Tel implements Serializable {
		private static final long serialVersionUID = 1L;
		public final String name;
		public final String tel;

		Tel(String name, String tel) {
			this.name = name;
			this.tel = tel;
		}
	}

	private int code;
	private String desc = "";
	private String content = "";
	private final List<Tel> tels = new ArrayList<Tel>();

	/** Reads the reply (code, desc, content, tels [{name, tel}]). */
	public SMSSafeData(JSONObject json) {
		code = json.optInt("code");
		desc = json.optString("desc");
		content = json.optString("content");
		JSONArray list = json.optJSONArray("tels");
		for (int i = 0; list != null && i < list.length(); i++) {
			tels.add(new Tel(list.optJSONObject(i).optString("name"), list.optJSONObject(i).optString("tel")));
		}
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	/** The text to send: the flight's state. */
	public String getContent() {
		return content;
	}

	public List<Tel> getTels() {
		return tels;
	}
}
