package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * A group of offers: the departure city's code, the route as shown ("北京-上海", or the city's name
 * in the list of cities) and its OfferOptions.
 */
class OfferGroup implements Serializable {
	private String city;
	private String route;
	private final Vector<OfferOption> options = new Vector<OfferOption>();

	static OfferGroup fromJson(JSONObject json) {
		OfferGroup group = new OfferGroup();
		group.city = json.optString("city");
		group.route = json.optString("route");
		JSONArray options = json.optJSONArray("options");
		for (int i = 0; options != null && i < options.length(); i++) {
			JSONObject o = options.optJSONObject(i);
			group.options.add(new OfferOption(o.optString("label"), o.optString("detail"), o.optString("scty"),
					o.optString("ecty"), o.optString("date")));
		}
		return group;
	}

	String getCity() {
		return city;
	}

	String getRoute() {
		return route;
	}

	Vector<OfferOption> getOptions() {
		return options;
	}
}
