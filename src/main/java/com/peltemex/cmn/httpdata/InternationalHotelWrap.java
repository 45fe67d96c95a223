package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by InternationalHotelWrapParser.
 */
public class InternationalHotelWrap {
	private InternationalHotel internationalHotel;
	private List<InterHotelRoomGroup> interHotelRoomGroups;

	public InternationalHotel getInternationalHotel() { return internationalHotel; }
	public void setInternationalHotel(InternationalHotel internationalHotel) { this.internationalHotel = internationalHotel; }
	public void setInterHotelRoomGroups(List<InterHotelRoomGroup> interHotelRoomGroups) { this.interHotelRoomGroups = interHotelRoomGroups; }
}
