package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by PaywayParser.
 */
public class Payway {
	private int cdtype;
	private int default_;
	private String desc;
	private String type;
	private String title;
	private String txt;

	public int getCdtype() { return cdtype; }
	public void setCdtype(int cdtype) { this.cdtype = cdtype; }
	public int getDefault_() { return default_; }
	public void setDefault_(int default_) { this.default_ = default_; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public void setTitle(String title) { this.title = title; }
	public String getTxt() { return txt; }
	public void setTxt(String txt) { this.txt = txt; }
}
