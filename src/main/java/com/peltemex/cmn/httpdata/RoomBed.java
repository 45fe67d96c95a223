package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomBedParser.
 */
public class RoomBed {
	private String bedtext;

	public String getBedtext() { return bedtext; }
	public void setBedtext(String bedtext) { this.bedtext = bedtext; }
}
