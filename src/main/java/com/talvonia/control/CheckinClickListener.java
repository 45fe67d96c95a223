package com.talvonia.control;

import android.view.View;

import com.talvonia.view.TicketOrderDetailActivity;

/** A passenger's check-in button on the order detail: starts the order's online check-in. */
class CheckinClickListener implements View.OnClickListener {

	private final TicketPassengerView view;

	CheckinClickListener(TicketPassengerView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.getContext() instanceof TicketOrderDetailActivity) {
			((TicketOrderDetailActivity) view.getContext()).startCheckin();
		}
	}
}
