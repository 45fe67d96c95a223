/*
 * Places a list of hotels on a Baidu map, not one item like the other overlays here. Each Hotel is
 * positioned through GeoUtil.fromGcjToBaidu instead of loca2Geo and drawn as a small item showing
 * its special-offer text and lowest price.
 */
package com.peltemex.cmn.bdmap;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemsOverlay;
import com.drasavel.and.view.mapbd.ItemsOverlay.ItemAdapter;
import com.drasavel.jav.Str;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.hotel.R;

/**
 * hotels的覆盖物
 *
 */
public class HotelsOverlay extends ItemsOverlay<Hotel>  {
	
	public HotelsOverlay(Drawable marker, final MapView view) {
		super(marker, view);
		setAdapter(new ItemAdapter<Hotel>() {
			@Override
			public GeoPoint getPoint(int position, Hotel item) {
				return GeoUtil.fromGcjToBaidu(item.getLatitude(), item.getLongitude());
			}

			@Override
			public View getView(int position, Hotel item) {
				View vPop = LayoutInflater.from(view.getContext()).inflate(R.layout.hl_hotels_map_item, null);
				TextView specialTv = (TextView) vPop.findViewById(R.id.specialTv);
				specialTv.setText(item.getProducttext());
				// The label uses GONE rather than INVISIBLE when Str.nil reports its text, so it
				// also gives up its layout space.
				specialTv.setVisibility(Str.nil(specialTv.getText())? View.GONE : View.VISIBLE);
				TextView priceTv = (TextView) vPop.findViewById(R.id.priceTv);
				// The cast drops any fraction, so a minimum price of 299.9 shows as ¥299.
				priceTv.setText("¥" + ((int)item.getMinprice()));
				return vPop;
			}
		});
	}

}
