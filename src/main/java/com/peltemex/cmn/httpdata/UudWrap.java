package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UudWrapParser.
 */
public class UudWrap {
	private Uud uud;

	public void setUud(Uud uud) { this.uud = uud; }
}
