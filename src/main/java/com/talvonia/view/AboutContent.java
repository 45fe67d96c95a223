package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The about screen's content (reply to request 10): the contact rows and the other products.
 */
class AboutContent implements Serializable {
	private final ContactSection contactSection = new ContactSection();
	private final OtherSection otherSection = new OtherSection();

	static AboutContent fromJson(JSONObject json) {
		AboutContent content = new AboutContent();
		JSONObject contact = json.optJSONObject("contact"), other = json.optJSONObject("other");
		content.contactSection.title = contact.optString("title");
		JSONArray items = contact.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			content.contactSection.items.add(new ContactItem(o.optString("title"), o.optString("subtitle"), o.optString("type"),
					o.optString("content")));
		}
		content.otherSection.title = other.optString("title");
		items = other.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			content.otherSection.items.add(new OtherItem(o.optString("iconUrl"), o.optString("title"), o.optString("subtitle"),
					o.optString("url")));
		}
		return content;
	}

	ContactSection getContactSection() {
		return contactSection;
	}

	OtherSection getOtherSection() {
		return otherSection;
	}
}
