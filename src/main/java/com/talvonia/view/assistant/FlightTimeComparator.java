package com.talvonia.view.assistant;

import java.util.Comparator;

/** Orders a day's flights by departure time ("HH:mm"). */
class FlightTimeComparator implements Comparator<AssistantListFlightObj> {

	FlightTimeComparator(ScanAssistantActivity activity) {
	}

	@Override
	public int compare(AssistantListFlightObj a, AssistantListFlightObj b) {
		return String.valueOf(a.getDepTime()).compareTo(String.valueOf(b.getDepTime()));
	}
}
