package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Who stays in each room of a booking.
 */
public class RoomUsersInfoWrap {
	private List<RoomUsersInfo> roomGroup;

	public List<RoomUsersInfo> getRoomGroup() { return roomGroup; }
	public void setRoomGroup(List<RoomUsersInfo> roomGroup) { this.roomGroup = roomGroup; }
}
