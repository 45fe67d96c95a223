package com.talvonia.view;

import org.json.JSONObject;

/**
 * One flight's live state (flight-status reply): number, airline, state ("计划", "延误", "起飞",
 * "到达", "取消"), date (yyyyMMdd), planned, expected and actual times ("HH:mm"), the airline's and
 * both airports' introduction and phone, the city codes, and the search keys cf and part.
 */
class FlightDetailInfo extends Response {
	private String flightNumber, airlineName, status, date, cf, part;
	private String scheduledTakeoff, scheduledLanding, expectedTakeoff, expectedLanding, actualTakeoff, actualLanding;
	private String companyInfo, companyPhone, startCity, endCity;
	private String startAirport, startAirportInfo, startAirportPhone, endAirport, endAirportInfo, endAirportPhone;

	static FlightDetailInfo fromJson(JSONObject f) {
		FlightDetailInfo d = new FlightDetailInfo();
		JSONObject dep = f.optJSONObject("depAirport"), arr = f.optJSONObject("arrAirport");
		d.flightNumber = f.optString("flightNum");
		d.airlineName = f.optString("airlineName");
		d.status = f.optString("flightState");
		d.date = f.optString("flightDate").replace("-", "");
		d.cf = f.optString("cf");
		d.part = f.optString("part");
		d.scheduledTakeoff = f.optString("depTimePlan");
		d.scheduledLanding = f.optString("arrTimePlan");
		d.expectedTakeoff = f.optString("depTimeExpected");
		d.expectedLanding = f.optString("arrTimeExpected");
		d.actualTakeoff = f.optString("depTimeActual");
		d.actualLanding = f.optString("arrTimeActual");
		d.companyInfo = f.optString("airlineInfo");
		d.companyPhone = f.optString("airlinePhone");
		d.startCity = dep.optString("cityCode");
		d.startAirport = dep.optString("airportName");
		d.startAirportInfo = dep.optString("info");
		d.startAirportPhone = dep.optString("phone");
		d.endCity = arr.optString("cityCode");
		d.endAirport = arr.optString("airportName");
		d.endAirportInfo = arr.optString("info");
		d.endAirportPhone = arr.optString("phone");
		return d;
	}

	String getFlightNumber() {
		return flightNumber;
	}

	String getCompanyName() {
		return airlineName;
	}

	String getStatus() {
		return status;
	}

	String getDate() {
		return date;
	}

	String getCf() {
		return cf;
	}

	String getPart() {
		return part;
	}

	String getScheduledTakeoff() {
		return scheduledTakeoff;
	}

	String getScheduledLanding() {
		return scheduledLanding;
	}

	String getExpectedTakeoff() {
		return expectedTakeoff;
	}

	String getExpectedLanding() {
		return expectedLanding;
	}

	String getActualTakeoff() {
		return actualTakeoff;
	}

	String getActualLanding() {
		return actualLanding;
	}

	String getCompanyInfo() {
		return companyInfo;
	}

	String getCompanyPhone() {
		return companyPhone;
	}

	String getStartCity() {
		return startCity;
	}

	String getEndCity() {
		return endCity;
	}

	String getStartAirport() {
		return startAirport;
	}

	String getStartAirportInfo() {
		return startAirportInfo;
	}

	String getStartAirportPhone() {
		return startAirportPhone;
	}

	String getEndAirport() {
		return endAirport;
	}

	String getEndAirportInfo() {
		return endAirportInfo;
	}

	String getEndAirportPhone() {
		return endAirportPhone;
	}
}
