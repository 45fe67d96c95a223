/*
 * Implements every MapCapacity method with an empty body, so a caller can hold a map object that
 * inflates no view, draws nothing and ignores all calls.
 */
package com.peltemex.cmn.map;

import android.view.ViewGroup;

import com.peltemex.cmn.httpdata.Addr;

public class FakeMap implements MapCapacity {

	@Override
	public void initHotelsActivityMap(ViewGroup container) {
	}

	@Override
	public void showHotelsOnMap(boolean needZoom) {
	}

	@Override
	public void showHotelsOnMap(double centerLatInGcj, double centerLngIngcj,
			boolean needZoom) {
	}

	@Override
	public void initAddrMapActivityMap(ViewGroup container, Addr addr) {
	}

	@Override
	public void clear() {
	}

}
