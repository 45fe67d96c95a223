package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BookResultParser.
 */
public class BookResult {
	private String flyorderid;
	private String gdsorderid;
	private String orderid;
	private float totalprice;

	public void setFlyorderid(String flyorderid) { this.flyorderid = flyorderid; }
	public void setGdsorderid(String gdsorderid) { this.gdsorderid = gdsorderid; }
	public String getOrderid() { return orderid; }
	public void setOrderid(String orderid) { this.orderid = orderid; }
	public void setTotalprice(float totalprice) { this.totalprice = totalprice; }
}
