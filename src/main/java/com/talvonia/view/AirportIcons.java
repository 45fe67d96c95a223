package com.talvonia.view;

/**
 * Airline logos by the airline code that a flight number starts with (parallel arrays).
 */
class AirportIcons {
	static String[] codes = { "CA", "MU", "CZ", "HU", "ZH", "3U", "CX", "NH" };
	static int[] icons = { R.drawable.airline_ca, R.drawable.airline_mu, R.drawable.airline_cz, R.drawable.airline_hu,
			R.drawable.airline_zh, R.drawable.airline_3u, R.drawable.airline_cx, R.drawable.airline_nh };
}
