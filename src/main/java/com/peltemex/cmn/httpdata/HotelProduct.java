package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by HotelProductParser and InternationalHotelWrapParser.
 */
public class HotelProduct {
	private List<String> adselects;
	private String adtitle;
	private List<RoomGroup> roomgroups;
	private ShareInfo share;
	private String sms;

	public void setAdselects(List<String> adselects) { this.adselects = adselects; }
	public void setAdtitle(String adtitle) { this.adtitle = adtitle; }
	public List<RoomGroup> getRoomgroups() { return roomgroups; }
	public void setRoomgroups(List<RoomGroup> roomgroups) { this.roomgroups = roomgroups; }
	public ShareInfo getShare() { return share; }
	public void setShare(ShareInfo share) { this.share = share; }
	public void setSms(String sms) { this.sms = sms; }
}
