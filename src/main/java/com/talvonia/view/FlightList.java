package com.talvonia.view;

import java.util.Vector;

/**
 * Several flights of a flight-status search, each a FlightDetailInfo.
 */
class FlightList extends Response {
	final Vector<FlightDetailInfo> flights = new Vector<FlightDetailInfo>();

	int getCount() {
		return flights.size();
	}

	FlightDetailInfo getFlight(int index) {
		return flights.get(index);
	}
}
