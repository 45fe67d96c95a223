/*
 * Forwards session start, session stop and events to Analytics. Screen tags and uploads do
 * nothing.
 */
package com.peltemex.hotel.hb;

import android.content.Context;

import com.talvonia.utility.Analytics;
import com.peltemex.Ls.StatisticsProxy;

import java.util.List;
import java.util.Map;

public class StatisticsLauncher implements StatisticsProxy {

	/**
	 * Screen names are discarded.
	 */
	@Override
	public void tagScreen(String screenName) {
	}

	@Override
	public void open(Context context) {
		Analytics.startSession(context);
	}

	@Override
	public void close(Context context) {
		Analytics.stopSession(context);
	}

	/**
	 * Only the map reaches Analytics, and valueList is ignored.
	 */
	@Override
	public void tagEvent(String event, Map<String, String> valueMap, List<String> valueList) {
		Analytics.onEvent(event, valueMap);
	}

	@Override
	public void upload() {
	}

}
