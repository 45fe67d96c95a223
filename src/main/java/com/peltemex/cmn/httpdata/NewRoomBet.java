package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by NewRoomBedParser.
 */
public class NewRoomBet {
	private String bedtitle;

	public void setBedtitle(String bedtitle) { this.bedtitle = bedtitle; }
}
