package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by AvailParser.
 */
public class Avail {
	private float amount;
	private String txt;

	public float getAmount() { return amount; }
	public void setAmount(float amount) { this.amount = amount; }
	public String getTxt() { return txt; }
	public void setTxt(String txt) { this.txt = txt; }
}
