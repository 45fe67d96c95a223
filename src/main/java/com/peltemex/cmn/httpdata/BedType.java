package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BedTypeParser.
 */
public class BedType {
	private String bedtypename;
	private String bedtypeid;

	public void setBedtypename(String bedtypename) { this.bedtypename = bedtypename; }
	public void setBedtypeid(String bedtypeid) { this.bedtypeid = bedtypeid; }
}
