package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomVouchParser.
 */
public class RoomVouch {
	private RoomVouch_time arrivetimevouch;
	private int isvouch;
	private int vouchtype;
	private int requirephone;
	private RoomVouch_count roomcountvouch;

	public void setArrivetimevouch(RoomVouch_time arrivetimevouch) { this.arrivetimevouch = arrivetimevouch; }
	public void setIsvouch(int isvouch) { this.isvouch = isvouch; }
	public void setVouchtype(int vouchtype) { this.vouchtype = vouchtype; }
	public void setRequirephone(int requirephone) { this.requirephone = requirephone; }
	public void setRoomcountvouch(RoomVouch_count roomcountvouch) { this.roomcountvouch = roomcountvouch; }
}
