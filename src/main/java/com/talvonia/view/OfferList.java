package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * Special offers (reply to request 17): a title and groups; without a city they are the departure
 * cities that have offers, for one city its routes.
 */
class OfferList implements Serializable {
	private String title;
	private final Vector<OfferGroup> groups = new Vector<OfferGroup>();

	static OfferList fromJson(JSONObject json) {
		OfferList list = new OfferList();
		list.title = json.optString("title");
		JSONArray groups = json.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			list.groups.add(OfferGroup.fromJson(groups.optJSONObject(i)));
		}
		return list;
	}

	String getTitle() {
		return title;
	}

	int getCount() {
		return groups.size();
	}

	OfferGroup getGroup(int index) {
		return groups.get(index);
	}
}
