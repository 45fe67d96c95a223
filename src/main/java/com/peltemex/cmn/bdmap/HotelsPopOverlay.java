/*
 * Shows one hotel on a Baidu map as a popup with its offer text, shortened name, lowest price and
 * hotel model, positioned through GeoUtil.loca2Geo. onTap also handles taps that miss the item.
 */
package com.peltemex.cmn.bdmap;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemOverlay;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.drasavel.jav.Str;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.hotel.R;

/**
 * 带popView的hotels的覆盖物
 * 
 */
public class HotelsPopOverlay extends ItemOverlay<Hotel> {

	public HotelsPopOverlay(Drawable marker, final MapView view) {
		super(marker, view);
		setAdapter(new ItemAdapter<Hotel>() {

			@Override
			public GeoPoint getPoint(int position, Hotel item) {
				return GeoUtil.loca2Geo(item.getLatitude(), item.getLongitude());
			}

			@Override
			public View getView(int position, Hotel item) {
				View vPop = LayoutInflater.from(view.getContext()).inflate(R.layout.hl_hotels_map_pop, null);
				TextView specialTv = (TextView) vPop.findViewById(R.id.specialTv);
				specialTv.setText(item.getProducttext());
				specialTv.setVisibility(Str.nil(specialTv.getText()) ? View.GONE : View.VISIBLE);
				TextView nameTv = (TextView) vPop.findViewById(R.id.hotelNameTv);
				// A null name becomes empty so length and substring cannot throw. A name over 10
				// characters keeps only its first 10 plus "...", so a 12-character name loses its
				// last two, while one of exactly 10 stays whole.
				String name = item.getName() != null ? item.getName() : "";
				nameTv.setText(name.length() > 10 ? name.substring(0, 10) + "..." : name);
				TextView priceTv = (TextView) vPop.findViewById(R.id.priceTv);
				// The int cast truncates, so 158.5 shows as ¥158.
				priceTv.setText("¥" + ((int)item.getMinprice()));
				TextView rateTv = (TextView) vPop.findViewById(R.id.rateTv);
				rateTv.setText(item.getHotelmodel());
				return vPop;
			}
		});
	}
	
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		boolean pointOnItem = super.pointOnItem(point, mapView, 0, 0);
		// A tap off the item calls setItem(0, 0, null) before the base class handles the same tap.
		if (!pointOnItem) {
			setItem(0, 0, null);
		}
		return super.onTap(point, mapView);
	}

}
