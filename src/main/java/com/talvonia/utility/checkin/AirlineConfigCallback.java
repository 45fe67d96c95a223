package com.talvonia.utility.checkin;

import com.talvonia.httpdata.checkin.AirlineConfig;

/**
 * Gets the airline's check-in configuration that CheckinFetcher.fetch asked for.
 */
public interface AirlineConfigCallback {
	void onConfigReady(AirlineConfig config);

	void onConfigReady(AirlineConfig config, boolean changed);

	void onConfigChanged(AirlineConfig config);
}
