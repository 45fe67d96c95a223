package com.talvonia.view.checkin;

/**
 * Where a check-in was started: a list of boarding passes or trips, a pass that the user had
 * checked before (a seat reservation), or a ticket order's passenger.
 */
public enum CheckinSource {
	CheckinList, CheckinHistory, TicketOrder
}
