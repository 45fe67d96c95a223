package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by RoomIntroductionParser.
 */
public class Introduction {
	private List<String> facilityList;
	private String roomIntroduction;
	private String imageurl;
	private String other;

	public List<String> getFacilityList() { return facilityList; }
	public void setFacilityList(List<String> facilityList) { this.facilityList = facilityList; }
	public String getRoomIntroduction() { return roomIntroduction; }
	public void setRoomIntroduction(String roomIntroduction) { this.roomIntroduction = roomIntroduction; }
	public String getImageurl() { return imageurl; }
	public void setImageurl(String imageurl) { this.imageurl = imageurl; }
	public String getOther() { return other; }
	public void setOther(String other) { this.other = other; }
}
