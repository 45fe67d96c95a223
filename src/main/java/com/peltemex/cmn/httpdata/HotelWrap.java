package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HotelWrapParser.
 */
public class HotelWrap {
	private Hotel hotel;

	public Hotel getHotel() { return hotel; }
	public void setHotel(Hotel hotel) { this.hotel = hotel; }
}
