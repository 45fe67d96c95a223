package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BdLocationbParser.
 */
public class BdLocationb {
	private double lat;
	private double lng;

	public void setLat(double lat) { this.lat = lat; }
	public void setLng(double lng) { this.lng = lng; }
}
