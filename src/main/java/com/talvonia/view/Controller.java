package com.talvonia.view;

import android.content.Context;

import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.net.FlightDataApi;

/** The screens' way to the server for a ticket order's state. */
public class Controller {

	private static final Controller instance = new Controller();

	public static Controller getInstance() {
		return instance;
	}

	/** The order as it stands now, with its refund/change status; null when it can't be had. */
	public TicketOrderDetail refundOrderStatusFetch(Context context, String orderId) {
		return FlightDataApi.getTicketOrderDetail(context, orderId);
	}
}
