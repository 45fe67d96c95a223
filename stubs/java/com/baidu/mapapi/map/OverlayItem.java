package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK v2: one marker of an ItemizedOverlay at a map point; its anchor
 * is the marker's point that stands on the map point (0.5, 1: bottom centre).
 */
public class OverlayItem {
	private final GeoPoint point;
	private Drawable marker;
	private float anchorX = 0.5f, anchorY = 1f;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public Drawable getMarker() {
		return marker;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	/** Whether the pixel (in the view) falls on the marker standing at pixel (px, py). */
	boolean hit(int px, int py, int x, int y) {
		if (marker == null) {
			return false;
		}
		int w = marker.getBounds().width(), h = marker.getBounds().height();
		int left = px - Math.round(w * anchorX) + marker.getBounds().left;
		int top = py - Math.round(h * anchorY) + marker.getBounds().top;
		return x >= left && x < left + w && y >= top && y < top + h;
	}
}
