package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by CouponsParser.
 */
public class Coupons {
	private String txt;
	private List<Coupon> coupon;

	public String getTxt() { return txt; }
	public void setTxt(String txt) { this.txt = txt; }
	public List<Coupon> getCoupon() { return coupon; }
	public void setCoupon(List<Coupon> coupon) { this.coupon = coupon; }
}
