/*
 * Marks a single location on a Baidu map. The item is already a GeoPoint, so the adapter returns
 * it unchanged as its position, and its view is a person icon built anew on each call.
 */
package com.peltemex.cmn.bdmap;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.ItemOverlay;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.peltemex.hotel.R;

/**
 * 位置覆盖物
 *
 */
public class LocaOverlay extends ItemOverlay<GeoPoint> {

	public LocaOverlay(Drawable marker, final MapView view) {
		super(marker, view);
		setAdapter(new ItemAdapter<GeoPoint>() {
			@Override
			public GeoPoint getPoint(int position, GeoPoint item) {
				return item;
			}

			@Override
			public View getView(int position, GeoPoint item) {
				ImageView imv = new ImageView(view.getContext());
				imv.setImageResource(R.drawable.hl_loca_man);
				return imv;
			}

		});
	}

}
