package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by VerifyResultParser.
 */
public class VerifyResult {
	private String authcode;
	private int type;
	private User user;

	public void setAuthcode(String authcode) { this.authcode = authcode; }
	public void setType(int type) { this.type = type; }
	public void setUser(User user) { this.user = user; }
}
