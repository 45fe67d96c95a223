package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by PayVerifyParser.
 */
public class PayVerify {
	private String errtxt;
	private String params;
	private float price;
	private String tip;
	private String title;
	private String txt;
	private int type;

	public void setErrtxt(String errtxt) { this.errtxt = errtxt; }
	public void setParams(String params) { this.params = params; }
	public void setPrice(float price) { this.price = price; }
	public void setTip(String tip) { this.tip = tip; }
	public void setTitle(String title) { this.title = title; }
	public void setTxt(String txt) { this.txt = txt; }
	public void setType(int type) { this.type = type; }
}
