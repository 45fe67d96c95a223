package com.talvonia.view;

import java.io.Serializable;

/**
 * Another product on the about screen: icon URL (may be empty), title, subtitle and its web page.
 */
class OtherItem implements Serializable {
	private final String iconUrl, title, subtitle, url;

	OtherItem(String iconUrl, String title, String subtitle, String url) {
		this.iconUrl = iconUrl;
		this.title = title;
		this.subtitle = subtitle;
		this.url = url;
	}

	String getIconUrl() {
		return iconUrl;
	}

	String getTitle() {
		return title;
	}

	String getSubtitle() {
		return subtitle;
	}

	String getUrl() {
		return url;
	}
}
