package com.talvonia.view;

/**
 * One practical tool: title, subtitle, its web page, and how many new things it has (a "new" mark
 * shows while that is above 0).
 */
class ToolItem {
	final String title, subtitle;
	private final String url;
	private int newCount;

	ToolItem(String title, String subtitle, String url, int newCount) {
		this.title = title;
		this.subtitle = subtitle;
		this.url = url;
		this.newCount = newCount;
	}

	String getUrl() {
		return url;
	}

	int getNewCount() {
		return newCount;
	}

	void setNewCount(int newCount) {
		this.newCount = newCount;
	}
}
