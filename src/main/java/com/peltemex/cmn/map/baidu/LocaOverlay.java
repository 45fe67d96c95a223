/*
 * Single-item overlay holding the point that BaiduMap marks as the hotel-search centre; the
 * constructor attaches LocaItemAdapter.
 */
package com.peltemex.cmn.map.baidu;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.ItemOverlay;

public class LocaOverlay extends ItemOverlay<GeoPoint> {

	public LocaOverlay(Drawable anchor, MapView mapView) {
		super(anchor, mapView);
		setAdapter(new LocaItemAdapter(this, mapView));
	}

}
