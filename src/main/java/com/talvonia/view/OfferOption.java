package com.talvonia.view;

import java.io.Serializable;

/**
 * One offer: its day as shown, the fare text, the airport codes and the date (yyyyMMdd).
 */
class OfferOption implements Serializable {
	private final String label, detail, startCity, endCity, date;

	OfferOption(String label, String detail, String startCity, String endCity, String date) {
		this.label = label;
		this.detail = detail;
		this.startCity = startCity;
		this.endCity = endCity;
		this.date = date;
	}

	String getLabel() {
		return label;
	}

	String getDetail() {
		return detail;
	}

	String getStartCity() {
		return startCity;
	}

	String getEndCity() {
		return endCity;
	}

	String getDate() {
		return date;
	}
}
