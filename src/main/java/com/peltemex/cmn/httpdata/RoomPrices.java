package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomPricesParser.
 */
public class RoomPrices {
	private float averageprice;
	private float firstdayprice;
	private float totalprice;
	private String grouppricetextcolor;
	private String currency;
	private RoomPricesPromotion promotion;
	private float orginprice;

	public void setAverageprice(float averageprice) { this.averageprice = averageprice; }
	public float getFirstdayprice() { return firstdayprice; }
	public void setFirstdayprice(float firstdayprice) { this.firstdayprice = firstdayprice; }
	public float getTotalprice() { return totalprice; }
	public void setTotalprice(float totalprice) { this.totalprice = totalprice; }
	public void setGrouppricetextcolor(String grouppricetextcolor) { this.grouppricetextcolor = grouppricetextcolor; }
	public void setCurrency(String currency) { this.currency = currency; }
	public void setPromotion(RoomPricesPromotion promotion) { this.promotion = promotion; }
	public void setOrginprice(float orginprice) { this.orginprice = orginprice; }
}
