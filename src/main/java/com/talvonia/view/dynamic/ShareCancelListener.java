/*
 * Runs when the dialog it is attached to is cancelled, and only logs a toolbar analytics event
 * with action "Cancel". It shares nothing and changes no screen state.
 */
package com.talvonia.view.dynamic;

import android.content.DialogInterface;

import com.talvonia.utility.Analytics;

import java.util.HashMap;
import java.util.Map;

class ShareCancelListener implements DialogInterface.OnCancelListener{
	final Search_Dyna_Detail detail;
	
	ShareCancelListener(Search_Dyna_Detail detailRef){
		detail = detailRef;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		Map<String, String> values1 = new HashMap<String, String>();
		values1.put("action", "Cancel");
		Analytics.onEvent("android.status.detail.toolbar", values1);
	}
}
