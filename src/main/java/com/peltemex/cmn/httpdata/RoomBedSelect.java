package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by RoomBedSelectParser.
 */
public class RoomBedSelect {
	private List<RoomBed> beds;
	private String bedtitle;

	public void setBeds(List<RoomBed> beds) { this.beds = beds; }
	public void setBedtitle(String bedtitle) { this.bedtitle = bedtitle; }
}
