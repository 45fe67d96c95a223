/*
 * Single-item overlay for the hotel popup. A tap that misses the popup clears its item before the
 * base class handles the tap, so tapping elsewhere on the map removes the popup's hotel.
 */
package com.peltemex.cmn.map.baidu;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.ItemOverlay;
import com.peltemex.cmn.httpdata.Hotel;

public class HotelsPopOverlay extends ItemOverlay<Hotel> {

	public HotelsPopOverlay(Drawable anchor, MapView mapView) {
		super(anchor, mapView);
		setAdapter(new HotelsPopItemAdapter(this, mapView));
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		if (!super.pointOnItem(p, mapView, 0, 0)) {
			setItem(0, 0, null);
		}
		return super.onTap(p, mapView);
	}

}
