package com.talvonia.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of the about screen; the contact section's items are ContactItems.
 */
class ContactSection implements Serializable {
	String title;
	final List<Object> items = new ArrayList<Object>();

	String getTitle() {
		return title;
	}

	List<Object> getItems() {
		return items;
	}

	int getCount() {
		return items.size();
	}
}
