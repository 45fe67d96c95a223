/*
 * Single-item overlay that shows one Addr as a pin; the constructor attaches AddrItemAdapter,
 * which supplies the pin's position and view.
 */
package com.peltemex.cmn.map.baidu;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;
import com.drasavel.and.view.mapbd.ItemOverlay;
import com.peltemex.cmn.httpdata.Addr;

public class AddrOverlay extends ItemOverlay<Addr> {

	public AddrOverlay(Drawable anchor, MapView mapView) {
		super(anchor, mapView);
		setAdapter(new AddrItemAdapter(this, mapView));
	}
}
