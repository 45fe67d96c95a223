package com.talvonia.view.assistant;

import com.talvonia.view.smsservice.model.Stroke;

/** The flight trip's phone help: each provider of the trip with its first phone. */
class ProviderPhoneAdapter extends TravelOptionAdapter {

	ProviderPhoneAdapter(AssistantTravelDetailActivity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return activity.stroke == null || activity.stroke.provides == null ? 0 : activity.stroke.provides.size();
	}

	@Override
	String text(int position) {
		Stroke.Provide provide = activity.stroke.provides.get(position);
		return provide.name + "  " + (provide.phones == null || provide.phones.isEmpty() ? "" : provide.phones.get(0));
	}
}
