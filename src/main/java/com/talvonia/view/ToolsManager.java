package com.talvonia.view;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The practical tools (reply to request 16): a title and the ToolItems. CityDataProvider keeps the
 * loaded one for the process.
 */
class ToolsManager {
	private String title = "";
	private final List<ToolItem> items = new ArrayList<ToolItem>();

	static ToolsManager fromJson(JSONObject json) {
		ToolsManager tools = new ToolsManager();
		tools.title = json.optString("title");
		JSONArray list = json.optJSONArray("tools");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			tools.items.add(new ToolItem(o.optString("title"), o.optString("subtitle"), o.optString("url"), o.optInt("new")));
		}
		return tools;
	}

	String getTitle() {
		return title;
	}

	List<ToolItem> getItems() {
		return items;
	}

	int getCount() {
		return items.size();
	}

	ToolItem getItem(int index) {
		return items.get(index);
	}
}
