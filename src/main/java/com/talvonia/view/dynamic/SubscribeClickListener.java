/*
 * Click handler that closes the popup and starts a SubscribeTaskTemp. The task gets the client id,
 * channel and subscribe parameter joined with commas, the flight number, one field of the
 * subscribe parameter, and "1".
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.control.PopupMenuWindow;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;

class SubscribeClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	private final PopupMenuWindow popupDialog;
	
	SubscribeClickListener(Search_Dyna_Detail detailRef, PopupMenuWindow popupDialogRef){
		detail = detailRef;
		popupDialog = popupDialogRef;
	}
	
	@Override
	public void onClick(View v) {
		if (popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		String tmpChannel = AppUtil.getChannel(detail);
		// An empty channel falls back to "android", so the joined string's second field is never
		// empty.
		if(tmpChannel.equals(""))
			tmpChannel = "android";
		String in = AppUtils.getClientId() + ","+tmpChannel+","+detail.flightInfo.getSubscribeParam();
		String fln = detail.flightInfo.getFlightNum();
		// Takes the third comma-separated field, so "A,B,C,D" gives "C". A parameter with fewer
		// than three fields throws here.
		String dt = detail.flightInfo.getSubscribeParam().split(",")[2];
		detail.new SubscribeTaskTemp(detail).safeExecute(in, fln,
				dt, "1");
	}
}
