package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BdLatLngParser.
 */
public class BdLatLng {
	private String action;
	private double fromlat;
	private double fromlon;
	private double tolat;
	private double tolon;
	private String city;
	private String cityid;

	public void setAction(String action) { this.action = action; }
	public void setFromlat(double fromlat) { this.fromlat = fromlat; }
	public void setFromlon(double fromlon) { this.fromlon = fromlon; }
	public void setTolat(double tolat) { this.tolat = tolat; }
	public void setTolon(double tolon) { this.tolon = tolon; }
	public void setCity(String city) { this.city = city; }
	public void setCityid(String cityid) { this.cityid = cityid; }
}
