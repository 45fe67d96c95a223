/*
 * Converts between Android Location values, degree pairs and the SDK's GeoPoint, which stores
 * degrees as integers scaled by one million. It also converts GCJ or WGS-84 coordinates to Baidu
 * coordinates through the SDK converter.
 */
package com.drasavel.and.view.mapbd;

import android.location.Location;

import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.LocaUtil;

public class GeoUtil {

	public static GeoPoint fromGcjToBaidu(double lat, double lng) {
		return CoordinateConvert.fromGcjToBaidu(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)));
	}

	public static GeoPoint fromGpsToBaidu(double lat, double lng) {
		return CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)));
	}

	public static Location geo2Loca(GeoPoint geo) {
		return LocaUtil.newLoca(geo.getLatitudeE6() / 1E6, geo.getLongitudeE6() / 1E6);
	}

	public static GeoPoint loca2Geo(double lat, double lng) {
		// The int cast truncates toward zero, e.g. 39.9087654 becomes 39908765.
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}

	public static GeoPoint loca2Geo(Location loca) {
		return loca2Geo(loca.getLatitude(), loca.getLongitude());
	}

}
