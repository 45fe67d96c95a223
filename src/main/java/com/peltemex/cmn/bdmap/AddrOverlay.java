/*
 * Places addresses on a Baidu map as a single-item overlay. The adapter turns each Addr's latitude
 * and longitude into a GeoPoint through GeoUtil.loca2Geo and supplies a plain pin image as its
 * view.
 */
package com.peltemex.cmn.bdmap;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemOverlay;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.peltemex.cmn.httpdata.Addr;
import com.peltemex.hotel.R;

/**
 * 地址覆盖物
 *
 */
public class AddrOverlay extends ItemOverlay<Addr> {

	public AddrOverlay(Drawable marker, final MapView view) {
		super(marker, view);
		setAdapter(new ItemAdapter<Addr>() {
			@Override
			public GeoPoint getPoint(int position, Addr item) {
				return GeoUtil.loca2Geo(item.getLatitude(), item.getLongitude());
			}

			@Override
			public View getView(int position, Addr item) {
				ImageView imv = new ImageView(view.getContext());
				// A new ImageView is built on every call, taking its context and resources from
				// the MapView the constructor captured.
				imv.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.hl_loca_nail));
				return imv;
			}

		});
	}

}
