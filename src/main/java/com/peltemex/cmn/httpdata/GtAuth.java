package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by GtAuthParser.
 */
public class GtAuth {
	private String authcode;

	public String getAuthcode() { return authcode; }
	public void setAuthcode(String authcode) { this.authcode = authcode; }
}
