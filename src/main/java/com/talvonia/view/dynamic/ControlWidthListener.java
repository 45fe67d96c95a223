/*
 * Sizes the detail screen's ad web view once a control width is reported, scaling the ad's
 * declared height and width so the view keeps the ad's shape.
 */
package com.talvonia.view.dynamic;

import android.widget.LinearLayout;

import com.talvonia.control.OnControlWidthListener;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.method.AppUtils;

class ControlWidthListener implements OnControlWidthListener{
	final Search_Dyna_Detail detail;
	private final FlightInfo flightInfo;
	
	ControlWidthListener(Search_Dyna_Detail detailRef, FlightInfo flightInfoRef){
		detail = detailRef;
		flightInfo = flightInfoRef;
	}
	
	@Override
	public void OnGetControlWidth(int width) {
		int myWidth = width;
		float flag = AppUtils.toFloat(flightInfo.getMyAd().getH());
		float flag1 = AppUtils.toFloat(flightInfo.getMyAd().getW());
		// keep the ad's aspect ratio at the given width
		int myHeight = Math.round(flag * myWidth / flag1);
		// Example: an ad declared as 640 wide and 100 high, at a reported width of 1080, gives
		// round(100 * 1080 / 640) = round(168.75) = 169 px high, while the width fills the parent.
		detail.adWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, myHeight));
	}
}
