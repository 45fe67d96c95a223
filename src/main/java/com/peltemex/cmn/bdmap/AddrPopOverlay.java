/*
 * Places an address on a Baidu map as a popup rather than a pin. Its position comes through
 * GeoUtil.loca2Geo, and its view is the hotel popup layout showing the item's short name.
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
import com.peltemex.cmn.httpdata.Addr;
import com.peltemex.hotel.R;

/**
 * 带popView的地址覆盖物
 * 
 */
public class AddrPopOverlay extends ItemOverlay<Addr> {

	public AddrPopOverlay(Drawable marker, final MapView view) {
		super(marker, view);
		setAdapter(new ItemAdapter<Addr>() {

			@Override
			public GeoPoint getPoint(int position, Addr item) {
				return GeoUtil.loca2Geo(item.getLatitude(), item.getLongitude());
			}

			@Override
			public View getView(int position, Addr item) {
				// Inflated without a parent, so layout parameters on the XML root are not applied;
				// a fresh view is built per call.
				View vPop = LayoutInflater.from(view.getContext()).inflate(R.layout.hl_hotel_map_pop, null);
				TextView hotelNameTv = (TextView) vPop.findViewById(R.id.hotelNameTv);
				TextView addrTv = (TextView) vPop.findViewById(R.id.addrTv);
				hotelNameTv.setText(item.getShortName());
				// The second line never shows the address; it is a fixed hint to tap the right
				// arrow for the driving route.
				addrTv.setText("点右侧箭头查看行车路线");
				return vPop;
			}
		});
	}

}
