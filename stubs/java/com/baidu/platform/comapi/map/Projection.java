package com.baidu.platform.comapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK v2: between map points and the map view's pixels.
 */
public interface Projection {
	/** The point's pixel in the view; into out when it is given. */
	Point toPixels(GeoPoint point, Point out);

	GeoPoint fromPixels(int x, int y);

	/** How many pixels a distance (m) at the equator spans at the current zoom. */
	float metersToEquatorPixels(float meters);
}
