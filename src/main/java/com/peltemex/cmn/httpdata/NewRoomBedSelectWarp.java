package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by NewRoomBedSelectWarpParser.
 */
public class NewRoomBedSelectWarp {
	private NewRoomBedSelect newRoomBedSelect;

	public void setNewRoomBedSelect(NewRoomBedSelect newRoomBedSelect) { this.newRoomBedSelect = newRoomBedSelect; }
}
