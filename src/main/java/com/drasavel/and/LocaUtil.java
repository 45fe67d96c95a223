package com.drasavel.and;

import android.location.Location;

/**
 * Locations and distances on the earth.
 */
public class LocaUtil {

	public static Location newLoca(double lat, double lng) {
		Location loca = new Location("");
		loca.setLatitude(lat);
		loca.setLongitude(lng);
		return loca;
	}

	/**
	 * Location.distanceBetween's results, in an array of the given size (1: the distance in
	 * metres; 2: and the initial bearing; 3: and the final bearing).
	 */
	public static float[] distance(int size, double lat1, double lng1, double lat2, double lng2) {
		float[] results = new float[size];
		Location.distanceBetween(lat1, lng1, lat2, lng2, results);
		return results;
	}
}
