package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by NewRoomBedSelectParser.
 */
public class NewRoomBedSelect {
	private List<NewRoomBet> list;
	private String bedtitle;

	public void setList(List<NewRoomBet> list) { this.list = list; }
	public void setBedtitle(String bedtitle) { this.bedtitle = bedtitle; }
}
