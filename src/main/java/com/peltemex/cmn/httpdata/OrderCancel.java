package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by OrderCancelParser.
 */
public class OrderCancel {
	private String gdsphone;
	private String content;
	private String gdsname;

	public void setGdsphone(String gdsphone) { this.gdsphone = gdsphone; }
	public void setContent(String content) { this.content = content; }
	public String getGdsname() { return gdsname; }
	public void setGdsname(String gdsname) { this.gdsname = gdsname; }
}
