package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * A route's price trend (reply to request 801): one PriceItem for each day it flies.
 */
class PriceTrendInfo implements Serializable {
	private final Vector<PriceItem> items = new Vector<PriceItem>();

	static PriceTrendInfo fromJson(JSONObject json) {
		PriceTrendInfo info = new PriceTrendInfo();
		JSONArray list = json.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			info.items.add(new PriceItem(list.optJSONObject(i).optString("price"), list.optJSONObject(i).optString("date")));
		}
		return info;
	}

	Vector<PriceItem> getItems() {
		return items;
	}
}
