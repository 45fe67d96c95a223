package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by PrepayinfoParser.
 */
public class Prepayinfo {
	private String info1;
	private String info2;

	public void setInfo1(String info1) { this.info1 = info1; }
	public void setInfo2(String info2) { this.info2 = info2; }
}
