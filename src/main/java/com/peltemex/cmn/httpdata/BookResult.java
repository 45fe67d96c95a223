package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BookResultParser.
 */
public class BookResult {
	private String flyorderid;
	private String gdsorderid;
	private String orderid;
	private float totalprice;

	public String getFlyorderid() { return flyorderid; }
	public void setFlyorderid(String flyorderid) { this.flyorderid = flyorderid; }
	public String getGdsorderid() { return gdsorderid; }
	public void setGdsorderid(String gdsorderid) { this.gdsorderid = gdsorderid; }
	public String getOrderid() { return orderid; }
	public void setOrderid(String orderid) { this.orderid = orderid; }
	public float getTotalprice() { return totalprice; }
	public void setTotalprice(float totalprice) { this.totalprice = totalprice; }
}
