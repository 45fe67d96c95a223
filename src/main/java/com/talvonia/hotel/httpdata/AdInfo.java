package com.talvonia.hotel.httpdata;

import org.json.JSONObject;

import java.io.Serializable;

/** An ad beside the pay options: a page (url) or its html, the link a tap opens, and its size. */
public class AdInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String html;
	private String link;
	private String param;
	private String shareIcon;
	private int width;
	private int height;

	/** Reads url, html, link, param, shareicon, w and h. */
	public AdInfo(JSONObject json) {
		url = json.optString("url");
		html = json.optString("html");
		link = json.optString("link");
		param = json.optString("param");
		shareIcon = json.optString("shareicon");
		width = json.optInt("w");
		height = json.optInt("h");
	}

	public String getUrl() {
		return url;
	}

	public String getHtml() {
		return html;
	}

	public String getLink() {
		return link;
	}

	public String getParam() {
		return param;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
