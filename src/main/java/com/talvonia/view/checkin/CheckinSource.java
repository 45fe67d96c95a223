package com.talvonia.view.checkin;

/**
 * Where a check-in was started: a list of boarding passes or trips, or a pass that the user had
 * checked before (a seat reservation).
 */
public enum CheckinSource {
	CheckinList, CheckinHistory
}
