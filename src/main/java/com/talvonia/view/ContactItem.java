package com.talvonia.view;

import java.io.Serializable;

/**
 * A contact row of the about screen. type: "1" mail (content "address:subject:body"), "2" phone,
 * "4" web page (content the URL), "6" SMS (content "number:text").
 */
class ContactItem implements Serializable {
	private final String title, subtitle, type, content;

	ContactItem(String title, String subtitle, String type, String content) {
		this.title = title;
		this.subtitle = subtitle;
		this.type = type;
		this.content = content;
	}

	String getTitle() {
		return title;
	}

	String getSubtitle() {
		return subtitle;
	}

	String getType() {
		return type;
	}

	String getContent() {
		return content;
	}
}
