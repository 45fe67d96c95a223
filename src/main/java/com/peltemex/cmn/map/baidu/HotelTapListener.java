/*
 * Shared tap handler for the hotel layers. Tapping a price marker opens that hotel's popup and
 * pans the map to it, while tapping the popup passes the hotel to the screen's MapClickListener.
 */
package com.peltemex.cmn.map.baidu;

import com.baidu.mapapi.map.OverlayItem;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemsOverlay;
import com.drasavel.and.view.mapbd.ItemsOverlay.TapListener;
import com.drasavel.and.view.mapbd.OverlayUtil;
import com.peltemex.cmn.httpdata.Hotel;

class HotelTapListener implements TapListener<Hotel> {

	BaiduMap owner;

	HotelTapListener(BaiduMap owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTap(int idx, Hotel h, OverlayItem item,
			ItemsOverlay<Hotel> overlay) {
		if (overlay instanceof HotelsOverlay) {
			OverlayUtil.showItem(owner.mapView, HotelsPopOverlay.class, h, 0, 0);
			// Panning is skipped when there is no controller, but the popup is still shown.
			if (owner.mapView.getController() != null) {
				owner.mapView.getController().animateTo(
						GeoUtil.fromGcjToBaidu(h.getLatitude(),
								h.getLongitude()));
			}

		} else {
			owner.listener.tapOnHotelMap(h);
		}
		return true;
	}
}
