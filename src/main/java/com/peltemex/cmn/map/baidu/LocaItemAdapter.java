/*
 * Adapter for the centre marker: the item is already a map point, so it is returned unchanged with
 * no coordinate conversion and drawn with the hl_loca_man image.
 */
package com.peltemex.cmn.map.baidu;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.peltemex.hotel.R;

class LocaItemAdapter implements ItemAdapter<GeoPoint> {

	LocaOverlay owner;;
	private final MapView mapView;

	LocaItemAdapter(LocaOverlay owner, MapView mapView) {
		this.owner = owner;
		this.mapView = mapView;
	}

	@Override
	public GeoPoint getPoint(int idx, GeoPoint item) {
		return item;
	}

	@Override
	public View getView(int idx, GeoPoint item) {
		// A new ImageView is made on each call, and idx is not used.
		ImageView imview = new ImageView(mapView.getContext());
		imview.setImageResource(R.drawable.hl_loca_man);
		return imview;
	}

}
