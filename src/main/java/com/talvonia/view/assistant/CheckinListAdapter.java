package com.talvonia.view.assistant;

import java.util.Map;

/** The flight trip's passengers for check-in, each with its state (the server's tip when it cannot check in). */
class CheckinListAdapter extends TravelOptionAdapter {

	CheckinListAdapter(AssistantTravelDetailActivity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return activity.checkinItems.size();
	}

	@Override
	String text(int position) {
		Map<String, Object> item = activity.checkinItems.get(position);
		return item.get("name") + "  " + ("0".equals(String.valueOf(item.get("status"))) ? "可值机" : item.get("tip"));
	}
}
