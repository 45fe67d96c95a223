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

	public String getErrtxt() { return errtxt; }
	public void setErrtxt(String errtxt) { this.errtxt = errtxt; }
	public String getParams() { return params; }
	public void setParams(String params) { this.params = params; }
	public float getPrice() { return price; }
	public void setPrice(float price) { this.price = price; }
	public String getTip() { return tip; }
	public void setTip(String tip) { this.tip = tip; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getTxt() { return txt; }
	public void setTxt(String txt) { this.txt = txt; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
