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

	public String getAction() { return action; }
	public void setAction(String action) { this.action = action; }
	public double getFromlat() { return fromlat; }
	public void setFromlat(double fromlat) { this.fromlat = fromlat; }
	public double getFromlon() { return fromlon; }
	public void setFromlon(double fromlon) { this.fromlon = fromlon; }
	public double getTolat() { return tolat; }
	public void setTolat(double tolat) { this.tolat = tolat; }
	public double getTolon() { return tolon; }
	public void setTolon(double tolon) { this.tolon = tolon; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getCityid() { return cityid; }
	public void setCityid(String cityid) { this.cityid = cityid; }
}
