/*
 * Adapter for the address pin layer: each Addr is placed at its latitude and longitude passed
 * through GeoUtil.fromGcjToBaidu, and is drawn with the hl_loca_nail image.
 */
package com.peltemex.cmn.map.baidu;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.peltemex.cmn.httpdata.Addr;
import com.peltemex.hotel.R;

class AddrItemAdapter implements ItemAdapter<Addr> {

	AddrOverlay owner;;
	private final MapView mapView;

	AddrItemAdapter(AddrOverlay owner, MapView mapView) {
		this.owner = owner;
		this.mapView = mapView;
	}

	@Override
	public GeoPoint getPoint(int idx, Addr item) {
		return GeoUtil.fromGcjToBaidu(item.getLatitude(), item.getLongitude());
	}

	@Override
	public View getView(int idx, Addr item) {
		// A new ImageView is built from the map view's context on each call, and idx is not used,
		// so every address gets the same pin.
		ImageView imview = new ImageView(mapView.getContext());
		imview.setImageDrawable(mapView.getContext().getResources()
				.getDrawable(R.drawable.hl_loca_nail));
		return imview;
	}
}
