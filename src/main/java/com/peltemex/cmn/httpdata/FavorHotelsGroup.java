package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by FavorHotelsGroupParser.
 */
public class FavorHotelsGroup {
	private List<Hotel> hotels;

	public void setHotels(List<Hotel> hotels) { this.hotels = hotels; }
}
