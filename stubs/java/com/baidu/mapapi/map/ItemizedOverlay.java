package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK v2: a layer of markers. A subclass holds the items and gives
 * them through size() and createItem(i); a tap on the map is tested against the markers, the
 * last drawn first, and goes to onTap(index) for the one hit.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	protected final MapView mapView;

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.mapView = mapView;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	public Item getItem(int i) {
		return createItem(i);
	}

	/** The items to show; they are read again through size() and createItem(i). */
	public void addItem(List<Item> items) {
		mapView.invalidate();
	}

	public void removeAll() {
		mapView.invalidate();
	}

	/** A tap on the item at index; true when it was handled. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map at the point: the topmost marker there gets it. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		for (int i = size() - 1; i >= 0; i--) {
			Item item = getItem(i);
			Point at = mapView.getProjection().toPixels(item.getPoint(), null);
			if (item.hit(at.x, at.y, tap.x, tap.y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
