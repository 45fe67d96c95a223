/*
 * After each drag, redraws the hotel map around the new centre without zooming, reading the hotels
 * again from the owner's data source.
 */
package com.peltemex.cmn.map.baidu;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.MoveMapView.MoveListener;

class BaiduMapMoveListener implements MoveListener {

	BaiduMap owner;

	BaiduMapMoveListener(BaiduMap owner) {
		this.owner = owner;
	}

	@Override
	public void afterMove(GeoPoint center) {
		owner.showHotelsOnMap(center, false, owner.ds.getHotels());
	}
}
