/*
 * Adapter for the hotel popup. The popup sits at the hotel's converted point and shows the product
 * label, a shortened name, the lowest price as a whole number and the hotel model text.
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

class HotelsPopItemAdapter implements ItemAdapter<Hotel> {

	HotelsPopOverlay owner;;
	private final MapView mapView;

	HotelsPopItemAdapter(HotelsPopOverlay hotelItemsOverlay, MapView mapView) {
		this.owner = hotelItemsOverlay;
		this.mapView = mapView;
	}

	@Override
	public GeoPoint getPoint(int idx, Hotel h) {
		return GeoUtil.fromGcjToBaidu(h.getLatitude(), h.getLongitude());
	}

	@Override
	public View getView(int idx, Hotel h) {
		View view = LayoutInflater.from(mapView.getContext()).inflate(
				R.layout.hl_hotels_map_pop, null);
		TextView sepcialTv = ((TextView) view.findViewById(R.id.specialTv));
		sepcialTv.setText(h.getProducttext());
		// The label row is hidden whenever Str.nil finds the product text empty.
		sepcialTv.setVisibility(Str.nil(sepcialTv.getText()) ? View.GONE
				: View.VISIBLE);
		{
			// A null name becomes empty. Names longer than ten characters keep their first ten
			// plus "...", so a 12-character name shows 10 characters and the ellipsis.
			String name = h.getName() != null ? h.getName() : "";
			((TextView) view.findViewById(R.id.hotelNameTv)).setText(name
					.length() > 10 ? name.substring(0, 10) + "..." : name);
		}
		((TextView) view.findViewById(R.id.priceTv)).setText("¥"
				+ (int)h.getMinprice());
		((TextView) view.findViewById(R.id.rateTv))
				.setText(h.getHotelmodel());
		return view;
	}

}
