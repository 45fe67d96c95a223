package com.altafen.model;

/** An ad bar's content: the address of its page. */
public class AdBarModel {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
