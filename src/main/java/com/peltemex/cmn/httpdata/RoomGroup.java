package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by InternationalHotelWrapParser and RoomGroupParser.
 */
public class RoomGroup {
	private String hotelroomname;
	private String hoteroomid;
	private RoomPrices prices;
	private List<Room> rooms;
	private String expandedbrand;
	private String grouptips;
	private int claims;

	public void setHotelroomname(String hotelroomname) { this.hotelroomname = hotelroomname; }
	public void setHoteroomid(String hoteroomid) { this.hoteroomid = hoteroomid; }
	public void setPrices(RoomPrices prices) { this.prices = prices; }
	public List<Room> getRooms() { return rooms; }
	public void setRooms(List<Room> rooms) { this.rooms = rooms; }
	public void setExpandedbrand(String expandedbrand) { this.expandedbrand = expandedbrand; }
	public void setGrouptips(String grouptips) { this.grouptips = grouptips; }
	public void setClaims(int claims) { this.claims = claims; }
}
