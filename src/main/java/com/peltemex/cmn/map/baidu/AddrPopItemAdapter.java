/*
 * Adapter for the popup above an address pin. It places the popup at the same converted point as
 * the pin and inflates the hotel popup layout, putting the address's short name in the name row.
 */
package com.peltemex.cmn.map.baidu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.peltemex.cmn.httpdata.Addr;
import com.peltemex.hotel.R;

class AddrPopItemAdapter implements ItemAdapter<Addr> {

	AddrPopOverlay owner;;
	private final MapView mapView;

	AddrPopItemAdapter(AddrPopOverlay addrItemsOverlay, MapView mapView) {
		this.owner = addrItemsOverlay;
		this.mapView = mapView;
	}

	@Override
	public GeoPoint getPoint(int idx, Addr addr) {
		return GeoUtil.fromGcjToBaidu(addr.getLatitude(), addr.getLongitude());
	}

	@Override
	public View getView(int idx, Addr addr) {
		// A fresh view is inflated on every call, and the second text row always shows the same
		// fixed hint rather than anything taken from the address.
		View view = LayoutInflater.from(mapView.getContext()).inflate(
				R.layout.hl_hotel_map_pop, null);
		((TextView) view.findViewById(R.id.hotelNameTv)).setText(addr
				.getShortName());
		((TextView) view.findViewById(R.id.addrTv)).setText("点右侧箭头查看行车路线");
		return view;
	}

}
