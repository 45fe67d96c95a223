/*
 * Click listener that closes the order detail screen it was created for by calling finish() on
 * that activity.
 */
package com.talvonia.view;

import android.view.View;

class TicketOrderDetailActivity$4 implements View.OnClickListener {
	final TicketOrderDetailActivity activity;

	TicketOrderDetailActivity$4(TicketOrderDetailActivity ticketorderdetailactivity) {
		this.activity = ticketorderdetailactivity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.finish();
	}
}
