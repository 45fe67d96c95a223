package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * One ticket order as the order screens hold it: its id and the phone of the service that handles
 * it. Serializable only (not a BaseData), so screens pass it with putExtra("order_detail", ...).
 */
public class TicketOrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId = "";
	private String servicePhone = "";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId == null ? "" : orderId;
	}

	/** The service's phone, as the server writes it (may hold dashes, e.g. "400-810-1234"). */
	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone == null ? "" : servicePhone;
	}
}
