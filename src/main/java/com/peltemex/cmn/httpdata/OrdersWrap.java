package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by OrdersWrapParser.
 */
public class OrdersWrap {
	private String sinceid;
	private List<Order> orders;
	private ShareInfo share;

	public void setSinceid(String sinceid) { this.sinceid = sinceid; }
	public List<Order> getOrders() { return orders; }
	public void setOrders(List<Order> orders) { this.orders = orders; }
	public void setShare(ShareInfo share) { this.share = share; }
}
