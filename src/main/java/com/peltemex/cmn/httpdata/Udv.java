package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UdvParser.
 */
public class Udv {
	private String dn;
	private String id;

	public void setDn(String dn) { this.dn = dn; }
	public void setId(String id) { this.id = id; }
}
