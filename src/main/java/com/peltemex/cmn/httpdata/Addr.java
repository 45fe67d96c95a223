package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by AddrParser.
 */
public class Addr {
	private String city;
	private double latitude;
	private double longitude;
	private String shortName;
	private String address;

	public void setCity(String city) { this.city = city; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getShortName() { return shortName; }
	public void setShortName(String shortName) { this.shortName = shortName; }
	public String getAddress() { return address; }
}
