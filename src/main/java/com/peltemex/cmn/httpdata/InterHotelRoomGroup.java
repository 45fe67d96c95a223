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

	public String getHotelRoomId() { return hotelRoomId; }
	public void setHotelRoomId(String hotelRoomId) { this.hotelRoomId = hotelRoomId; }
	public String getHotelRoomName() { return hotelRoomName; }
	public void setHotelRoomName(String hotelRoomName) { this.hotelRoomName = hotelRoomName; }
	public String getTypeId() { return typeId; }
	public void setTypeId(String typeId) { this.typeId = typeId; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public int getBreakfastType() { return breakfastType; }
	public void setBreakfastType(int breakfastType) { this.breakfastType = breakfastType; }
	public String getBreakfastDesc() { return breakfastDesc; }
	public void setBreakfastDesc(String breakfastDesc) { this.breakfastDesc = breakfastDesc; }
	public String getRatePlanId() { return ratePlanId; }
	public void setRatePlanId(String ratePlanId) { this.ratePlanId = ratePlanId; }
	public int getProductType() { return productType; }
	public void setProductType(int productType) { this.productType = productType; }
	public String getGrouptips() { return grouptips; }
	public void setGrouptips(String grouptips) { this.grouptips = grouptips; }
	public int getClaims() { return claims; }
	public void setClaims(int claims) { this.claims = claims; }
	public List<Room> getRooms() { return rooms; }
	public void setRooms(List<Room> rooms) { this.rooms = rooms; }
	public RoomPrices getPrices() { return prices; }
	public void setPrices(RoomPrices prices) { this.prices = prices; }
}
