package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomVouch_countParser.
 */
public class RoomVouch_count {
	private int roomcount;

	public void setRoomcount(int roomcount) { this.roomcount = roomcount; }
}
