package com.talvonia.view.assistant;

/** What the trip detail's check-in config is loaded for. */
enum CheckinAction {
	Checkin, CancelCheckin
}
