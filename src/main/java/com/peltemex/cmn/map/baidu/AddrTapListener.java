/*
 * Shared tap handler for both address layers. A tap on the pin opens the popup, and a tap on the
 * popup starts navigation to the address's coordinates.
 */
package com.peltemex.cmn.map.baidu;

import com.baidu.mapapi.map.OverlayItem;
import com.drasavel.and.GoogleNav;
import com.drasavel.and.view.mapbd.ItemsOverlay;
import com.drasavel.and.view.mapbd.ItemsOverlay.TapListener;
import com.drasavel.and.view.mapbd.OverlayUtil;
import com.peltemex.cmn.httpdata.Addr;

class AddrTapListener implements TapListener<Addr> {

	BaiduMap owner;

	AddrTapListener(BaiduMap owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTap(int idx, Addr item, OverlayItem overlayItem,
			ItemsOverlay<Addr> itemsOverlay) {
		if (itemsOverlay instanceof AddrOverlay) {
			// The popup is offset by minus the pin marker's intrinsic height; for example, a
			// 48-pixel marker gives a yMove of -48.
			int yMove = -overlayItem.getMarker().getIntrinsicHeight();
			OverlayUtil.showItem(owner.mapView, AddrPopOverlay.class, item,
					0, yMove);
		} else {
			GoogleNav.startNavitate(owner.ctx, item.getLatitude(),
					item.getLongitude(), item.getAddress());
		}
		// Returns true for both layers, so the tap is reported as handled.
		return true;
	}
}
