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

	public String getHotelroomname() { return hotelroomname; }
	public void setHotelroomname(String hotelroomname) { this.hotelroomname = hotelroomname; }
	public String getHoteroomid() { return hoteroomid; }
	public void setHoteroomid(String hoteroomid) { this.hoteroomid = hoteroomid; }
	public RoomPrices getPrices() { return prices; }
	public void setPrices(RoomPrices prices) { this.prices = prices; }
	public List<Room> getRooms() { return rooms; }
	public void setRooms(List<Room> rooms) { this.rooms = rooms; }
	public String getExpandedbrand() { return expandedbrand; }
	public void setExpandedbrand(String expandedbrand) { this.expandedbrand = expandedbrand; }
	public String getGrouptips() { return grouptips; }
	public void setGrouptips(String grouptips) { this.grouptips = grouptips; }
	public int getClaims() { return claims; }
	public void setClaims(int claims) { this.claims = claims; }
}
