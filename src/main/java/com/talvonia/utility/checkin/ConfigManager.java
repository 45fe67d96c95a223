package com.talvonia.utility.checkin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvonia.httpdata.checkin.AirlineConfig;

import java.util.HashMap;

/**
 * The check-in configuration as the order detail reaches it (FlightManagerApplication
 * getHttpTaskConfigManager): the airlines' configurations and the parameters of a check-in that a
 * page starts, both held by the app's CheckinManager.
 */
public class ConfigManager {

	public AirlineConfig getAirlineConfig(String airlineCode) {
		return CheckinManager.getInstance().getAirlineConfig(airlineCode);
	}

	/**
	 * Brings the configuration up to date, then tells the listener (on the main thread). The app
	 * keeps no configuration file of its own: an airline's configuration is fetched when a check-in
	 * needs it (CheckinFetcher.fetch), so there is nothing to load here.
	 */
	public void updateConfig(Context context, final CompletionListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete();
			}
		});
	}

	public void resetActionParams() {
		CheckinManager.getInstance().setCheckinParams(null);
	}

	/** The parameters the web check-in page (PlaneCheckinWapActivity) sends. */
	public void setActionParams(HashMap<String, Object> params) {
		CheckinManager.getInstance().setCheckinParams(params);
	}
}
