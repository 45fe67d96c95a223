package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by SectionStarParser.
 */
public class SectionStar {
	private String i;
	private String n;
	private int s;

	public String getI() { return i; }
	public void setI(String i) { this.i = i; }
	public String getN() { return n; }
	public void setN(String n) { this.n = n; }
	public int getS() { return s; }
	public void setS(int s) { this.s = s; }

	public SectionStar() {
	}

	public SectionStar(String i, String n, int s) {
		this.i = i;
		this.n = n;
		this.s = s;
	}
}
