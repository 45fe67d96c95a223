/*
 * Multi-item overlay for hotel price markers; the constructor attaches HotelsItemAdapter, which
 * supplies each marker's position and view.
 */
package com.peltemex.cmn.map.baidu;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;
import com.drasavel.and.view.mapbd.ItemsOverlay;
import com.peltemex.cmn.httpdata.Hotel;

public class HotelsOverlay extends ItemsOverlay<Hotel> {

	public HotelsOverlay(Drawable anchor, MapView mapView) {
		super(anchor, mapView);
		setAdapter(new HotelsItemAdapter(this, mapView));
	}
}
