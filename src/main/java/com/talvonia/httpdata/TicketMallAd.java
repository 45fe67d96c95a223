package com.talvonia.httpdata;

import org.json.JSONObject;

/**
 * The ticket home's mall entry as the server sends it: ad id, link, badge ("NEW", "HOT", a digit or
 * empty) and icon URL.
 */
public class TicketMallAd {

	private final String id;
	private final String url;
	private final String badge;
	private final String icon;

	public TicketMallAd(JSONObject json) {
		this.id = json.optString("id");
		this.url = json.optString("url");
		this.badge = json.optString("badge");
		this.icon = json.optString("icon");
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getBadge() {
		return badge;
	}

	public String getIcon() {
		return icon;
	}
}
