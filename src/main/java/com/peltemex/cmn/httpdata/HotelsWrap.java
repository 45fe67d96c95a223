package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by HotelsWrapParser.
 */
public class HotelsWrap {
	private String arrivedate;
	private String leavedate;
	private String city;
	private String cityid;
	private List<Hotel> hotels;
	private double lat;
	private double lon;
	private int pageindex;
	private int roomcount;
	private ShareInfo share;
	private String adtext;
	private List<String> keywordlist;
	private Ad adup;

	public void setArrivedate(String arrivedate) { this.arrivedate = arrivedate; }
	public void setLeavedate(String leavedate) { this.leavedate = leavedate; }
	public void setCity(String city) { this.city = city; }
	public void setCityid(String cityid) { this.cityid = cityid; }
	public List<Hotel> getHotels() { return hotels; }
	public void setHotels(List<Hotel> hotels) { this.hotels = hotels; }
	public void setLat(double lat) { this.lat = lat; }
	public void setLon(double lon) { this.lon = lon; }
	public void setPageindex(int pageindex) { this.pageindex = pageindex; }
	public int getRoomcount() { return roomcount; }
	public void setRoomcount(int roomcount) { this.roomcount = roomcount; }
	public void setShare(ShareInfo share) { this.share = share; }
	public void setAdtext(String adtext) { this.adtext = adtext; }
	public void setKeywordlist(List<String> keywordlist) { this.keywordlist = keywordlist; }
	public void setAdup(Ad adup) { this.adup = adup; }
}
