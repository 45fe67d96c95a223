package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by OrderWrapParser.
 */
public class OrderWrap {
	private Order order;

	public Order getOrder() { return order; }
	public void setOrder(Order order) { this.order = order; }
}
