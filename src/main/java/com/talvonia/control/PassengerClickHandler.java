package com.talvonia.control;

/** The click handler a TicketPassengerView keeps for its passenger (no view of the row is bound to it). */
class PassengerClickHandler {

	final TicketPassengerView view;

	PassengerClickHandler(TicketPassengerView view) {
		this.view = view;
	}
}
