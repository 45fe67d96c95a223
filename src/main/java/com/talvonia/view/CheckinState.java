package com.talvonia.view;

/**
 * What VoyageBoardingActivity does once the check-in configuration has loaded.
 */
enum CheckinState {
	Checkin, CancelCheckin, ReservedSeat, CancelReservedSeat
}
