package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by SectionPriceParser.
 */
public class SectionPrice {
	private String i;
	private String n;
	private String v;

	public void setI(String i) { this.i = i; }
	public void setN(String n) { this.n = n; }
	public void setV(String v) { this.v = v; }
}
