package com.talvonia.view;

import java.io.Serializable;

/**
 * One day of a price trend: the price line "dep,arr,date,airline,flight,depTime,arrTime,price,cabins"
 * (price is field 7) and the date line "dep,arr,yyyy,MM,dd".
 */
class PriceItem implements Serializable {
	private final String priceInfo;
	private final String dateInfo;

	PriceItem(String priceInfo, String dateInfo) {
		this.priceInfo = priceInfo;
		this.dateInfo = dateInfo;
	}

	String getPriceInfo() {
		return priceInfo;
	}

	String getDateInfo() {
		return dateInfo;
	}
}
