package com.talvonia.view.assistant;

/** One stored trip of the SMS assistant: type "1" a flight, "2" a hotel stay. */
public class AssistantObj {
	public String id, type, date, flightNo, depCode, arrCode, depCity, arrCity, depTime, passengerNames, hotelName,
			checkInDate, checkOutDate;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getDate() {
		return date;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getDepCode() {
		return depCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public String getDepCity() {
		return depCity;
	}

	public String getArrCity() {
		return arrCity;
	}

	public String getDepTime() {
		return depTime;
	}

	/** The passengers' names joined by ",". */
	public String getPassengerNames() {
		return passengerNames;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}
}
