package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomBedSelectWrapParser.
 */
public class RoomBedSelectWrap {
	private RoomBedSelect bedselect;

	public void setBedselect(RoomBedSelect bedselect) { this.bedselect = bedselect; }
}
