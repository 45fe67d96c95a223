package com.talvonia.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonia.view.FlightManagerApplication;

/**
 * Limits the server may change, kept in the preferences file "app_config": how many ticket
 * favourites may be kept (key ticket_days_limit, default 20) and how often the favourites are
 * refreshed from the server (key ticket_update_interval in ms, default 30 minutes).
 */
public class AppConfig {

	private static AppConfig instance;

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return FlightManagerApplication.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	public int getTicketDaysLimit() {
		return prefs().getInt("ticket_days_limit", 20);
	}

	public long getTicketUpdateInterval() {
		return prefs().getLong("ticket_update_interval", 30 * 60 * 1000L);
	}
}
