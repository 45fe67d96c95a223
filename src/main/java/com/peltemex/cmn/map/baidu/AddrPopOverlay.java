/*
 * Single-item overlay for the address popup; the constructor attaches AddrPopItemAdapter, which
 * supplies the popup's view and position.
 */
package com.peltemex.cmn.map.baidu;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;
import com.drasavel.and.view.mapbd.ItemOverlay;
import com.peltemex.cmn.httpdata.Addr;

public class AddrPopOverlay extends ItemOverlay<Addr> {

	public AddrPopOverlay(Drawable anchor, MapView mapView) {
		super(anchor, mapView);
		setAdapter(new AddrPopItemAdapter(this, mapView));
	}
}
