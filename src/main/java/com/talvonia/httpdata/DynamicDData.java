package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * A followed flight as the local database keeps it: the subscription id, the flight's number,
 * date and airports, its last known state and its expected departure and arrival times (HH:mm),
 * which the refresh service turns into the next refresh delay.
 */
public class DynamicDData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String subscribeId;
	private final String flightNum;
	private final String flightDate;
	private final String depCode;
	private final String arrCode;
	private final String state;
	private final String depTime;
	private final String arrTime;

	public DynamicDData(String subscribeId, String flightNum, String flightDate, String depCode, String arrCode,
			String state, String depTime, String arrTime) {
		this.subscribeId = subscribeId;
		this.flightNum = flightNum;
		this.flightDate = flightDate;
		this.depCode = depCode;
		this.arrCode = arrCode;
		this.state = state;
		this.depTime = depTime;
		this.arrTime = arrTime;
	}

	public String getSubscribeId() {
		return subscribeId;
	}

	public String getFlightNum() {
		return flightNum;
	}

	/** The flight's date, yyyy-MM-dd. */
	public String getFlightDate() {
		return flightDate;
	}

	public String getDepCode() {
		return depCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public String getState() {
		return state;
	}

	public String getDepTime() {
		return depTime;
	}

	public String getArrTime() {
		return arrTime;
	}
}
