package com.talvonia.utility;

import java.util.Map;

/**
 * Event statistics of the ticket screens; recorded by Analytics.
 */
public class StatisticsTracker {

	public static void onEvent(String event) {
		Analytics.onEvent(event, null);
	}

	public static void onEventWithParams(String event, Map<String, String> params) {
		Analytics.onEvent(event, params);
	}

	public static void flush() {
		Analytics.flush();
	}
}
