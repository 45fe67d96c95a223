package com.peltemex.cmn.httpdata;

/**
 * What a hotel search is made for: the city area and the user's location (360 while unknown, as
 * HttpApi.searchHotels takes it).
 */
public class HotelSearch {
	private String cityareaid;
	private double lat = 360;
	private double lng = 360;

	public String getCityareaid() { return cityareaid; }
	public double getLat() { return lat; }
	public void setLat(double lat) { this.lat = lat; }
	public double getLng() { return lng; }
	public void setLng(double lng) { this.lng = lng; }

	/** Whether the user's location is known. */
	public boolean locaOk() {
		return lat != 360 && lng != 360;
	}
}
