package com.talvonia.httpdata;

import java.io.Serializable;

/** The outcome of paying a ticket order: the order, the amount paid and the server's message. */
public class TicketOrderPayResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId = "";
	private String total = "";
	private String msg = "";

	public TicketOrderPayResult(String orderId, String total, String msg) {
		this.orderId = orderId;
		this.total = total;
		this.msg = msg;
	}

	public String getOrderId() { return orderId; }
	public String getTotal() { return total; }
	public String getMsg() { return msg; }
}
