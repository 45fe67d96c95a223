/*
 * Declares the map operations a screen uses: build a hotel map or a single-address map inside a
 * container, redraw hotels, and clear overlays.
 */
package com.peltemex.cmn.map;

import android.view.ViewGroup;

import com.peltemex.cmn.httpdata.Addr;

public interface MapCapacity {

	void initHotelsActivityMap(ViewGroup container);

	void showHotelsOnMap(boolean needZoom);

	void showHotelsOnMap(double centerLatInGcj, double centerLngIngcj,
			boolean needZoom);

	void initAddrMapActivityMap(ViewGroup container, Addr addr);

	void clear();
}
