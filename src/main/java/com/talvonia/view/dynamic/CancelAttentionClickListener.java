/*
 * Click handler for the cancel-follow menu item. It logs an attention event carrying its action
 * text, asks the detail screen to commit the attention change with argument "1", and then closes
 * the popup menu if it is still showing.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.control.PopupMenuWindow;
import com.talvonia.utility.Analytics;

import java.util.HashMap;
import java.util.Map;

class CancelAttentionClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	private final PopupMenuWindow popupDialog;
	
	CancelAttentionClickListener(Search_Dyna_Detail detailRef, PopupMenuWindow popupDialogRef){
		detail = detailRef;
		popupDialog = popupDialogRef;
	}
	
	@Override
	public void onClick(View v) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("action", "取消关注");
		Analytics.onEvent("android.status.detail.attention.click", values);
		detail.CommitAttention("1");
		if (popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
	}
}
