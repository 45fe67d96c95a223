package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by VersionCheckParser.
 */
public class VersionCheck {
	private String des;
	private AdWrap hotelad1;
	private AdWrap hotelad2;
	private int hoteldot;
	private int maxcount;
	private AdWrap statusad;
	private String url;
	private String ver;
	private UudWrap data;

	public void setDes(String des) { this.des = des; }
	public void setHotelad1(AdWrap hotelad1) { this.hotelad1 = hotelad1; }
	public void setHotelad2(AdWrap hotelad2) { this.hotelad2 = hotelad2; }
	public void setHoteldot(int hoteldot) { this.hoteldot = hoteldot; }
	public void setMaxcount(int maxcount) { this.maxcount = maxcount; }
	public void setStatusad(AdWrap statusad) { this.statusad = statusad; }
	public void setUrl(String url) { this.url = url; }
	public void setVer(String ver) { this.ver = ver; }
	public void setData(UudWrap data) { this.data = data; }
}
