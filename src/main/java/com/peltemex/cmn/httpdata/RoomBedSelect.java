package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by RoomBedSelectParser.
 */
public class RoomBedSelect {
	private List<RoomBed> beds;
	private String bedtitle;

	public List<RoomBed> getBeds() { return beds; }
	public void setBeds(List<RoomBed> beds) { this.beds = beds; }
	public String getBedtitle() { return bedtitle; }
	public void setBedtitle(String bedtitle) { this.bedtitle = bedtitle; }
}
