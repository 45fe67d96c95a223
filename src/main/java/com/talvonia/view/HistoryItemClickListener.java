package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a saved search. A ticket search (type 20) hands its two city codes back to MainList
 * (city1, city2); a flight-status search (101, 102) is sent again with its saved query, its title
 * (the label without the kind's prefix) kept for the reply.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final History activity;

	HistoryItemClickListener(History activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String label = (String) parent.getItemAtPosition(position);
		String[] keys = CityDataProvider.getHistoryKeys(activity, activity.type, label);
		if (keys == null) {
			return;
		}
		if (activity.type.equals("20")) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("city1", keys[0]).putExtra("city2", keys[1]));
			activity.finish();
			return;
		}
		String prefix = activity.getString(activity.type.equals("101") ? R.string.HistroyCompany : R.string.HistroyRoute);
		activity.topTitle = label.startsWith(prefix) ? label.substring(prefix.length()) : label;
		History.setHistoryKey(activity, keys[0]);
		RequestSender.send(Integer.parseInt(activity.type), keys[0], activity, activity);
	}
}
