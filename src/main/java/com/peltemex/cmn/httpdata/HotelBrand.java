package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HotelBrandParser.
 */
public class HotelBrand {
	private String i;
	private String n;
	private int t;

	public void setI(String i) { this.i = i; }
	public String getN() { return n; }
	public void setN(String n) { this.n = n; }
	public int getT() { return t; }
	public void setT(int t) { this.t = t; }
}
