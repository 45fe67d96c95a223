/*
 * Adapter for the hotel marker layer. Each hotel is placed at its latitude and longitude passed
 * through GeoUtil.fromGcjToBaidu, and is drawn from a small layout that shows an optional product
 * label and the lowest price.
 */
package com.peltemex.cmn.map.baidu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.drasavel.jav.Str;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.hotel.R;

class HotelsItemAdapter implements ItemAdapter<Hotel> {

	HotelsOverlay owner;;
	private final MapView mapView;

	HotelsItemAdapter(HotelsOverlay owner, MapView mapView) {
		this.owner = owner;
		this.mapView = mapView;
	}

	@Override
	public GeoPoint getPoint(int idx, Hotel h) {
		if ("武汉万达瑞华酒店".equals(h.getName())) {
			System.out.println("wuhan:" + h.getLatitude() + " "
					+ h.getLongitude());
			GeoPoint p = GeoUtil.fromGcjToBaidu(h.getLatitude(),
					h.getLongitude());
			System.out.println("wuhan2:" + p.getLatitudeE6() + " "
					+ p.getLongitudeE6());
		}
		return GeoUtil.fromGcjToBaidu(h.getLatitude(), h.getLongitude());
	}

	@Override
	public View getView(int idx, Hotel h) {
		// A fresh view is inflated for every marker, with a null parent.
		View view = LayoutInflater.from(mapView.getContext()).inflate(
				R.layout.hl_hotels_map_item, null);
		// The label is hidden when Str.nil finds its text empty. The price is cast to int, so
		// 199.9 shows as ¥199.
		TextView sepcialTv = ((TextView) view.findViewById(R.id.specialTv));
		sepcialTv.setText(h.getProducttext());
		sepcialTv.setVisibility(Str.nil(sepcialTv.getText()) ? View.GONE
				: View.VISIBLE);
		((TextView) view.findViewById(R.id.priceTv)).setText("¥"
				+ (int)h.getMinprice());
		return view;
	}
}
