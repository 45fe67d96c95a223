/*
 * Handles a tap on the ad view: closes the detail screen's dialog, logs an ad-click event, then
 * acts on the action string stored as the tapped view's tag.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.view.View;

import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.view.MsgCenterWebActivity;

class AdClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	
	AdClickListener(Search_Dyna_Detail detailRef){
		detail = detailRef;
	}
	
	@Override
	public void onClick(View v) {
		detail.myDialog.dismiss();
		Analytics.logEvent("android.status.detail.ad.click");
		Intent it = null;
    	String action = (String)v.getTag();
    	// Code 5 opens the tag itself as the web URL in MsgCenterWebActivity, and codes -1 and 6
    	// do nothing. Any other code goes through resolveIntent, and nothing starts when that
    	// returns null.
    	int code = ActionUtils.getActionType(action);
		switch(code){
		case 5:
			it = new Intent(detail, MsgCenterWebActivity.class);
			it.putExtra("weixin_title", "FlightManager_AdWebView");
			it.putExtra("weixin_weburl", action);
			detail.startActivity(it);
			break;
		case -1:
			break;
		case 6:
			break;
		default:
			it = ActionUtils.resolveIntent(detail, action, "", "");
			if(it != null)
				detail.startActivity(it);
			break;
		}
	}
}
