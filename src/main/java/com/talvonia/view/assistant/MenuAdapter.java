package com.talvonia.view.assistant;

import android.widget.ArrayAdapter;

/** The trip list's option menu (ScanAssistantActivity.menuItems). */
class MenuAdapter extends ArrayAdapter<String> {
	MenuAdapter(ScanAssistantActivity activity) {
		super(activity, android.R.layout.simple_list_item_1, activity.menuItems);
	}
}
