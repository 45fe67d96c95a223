package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by TxtWrapParser.
 */
public class TxtWrap {
	private String txt;

	public String getTxt() { return txt; }
	public void setTxt(String txt) { this.txt = txt; }
}
