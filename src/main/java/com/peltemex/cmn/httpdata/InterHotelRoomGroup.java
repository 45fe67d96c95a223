package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by InterHotelRoomGroupParser.
 */
public class InterHotelRoomGroup {
	private String hotelRoomId;
	private String hotelRoomName;
	private String typeId;
	private String typeName;
	private int breakfastType;
	private String breakfastDesc;
	private String ratePlanId;
	private int productType;
	private String grouptips;
	private int claims;
	private List<Room> rooms;
	private RoomPrices prices;

	public void setHotelRoomId(String hotelRoomId) { this.hotelRoomId = hotelRoomId; }
	public void setHotelRoomName(String hotelRoomName) { this.hotelRoomName = hotelRoomName; }
	public void setTypeId(String typeId) { this.typeId = typeId; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public void setBreakfastType(int breakfastType) { this.breakfastType = breakfastType; }
	public void setBreakfastDesc(String breakfastDesc) { this.breakfastDesc = breakfastDesc; }
	public void setRatePlanId(String ratePlanId) { this.ratePlanId = ratePlanId; }
	public void setProductType(int productType) { this.productType = productType; }
	public void setGrouptips(String grouptips) { this.grouptips = grouptips; }
	public void setClaims(int claims) { this.claims = claims; }
	public void setRooms(List<Room> rooms) { this.rooms = rooms; }
	public void setPrices(RoomPrices prices) { this.prices = prices; }
}
