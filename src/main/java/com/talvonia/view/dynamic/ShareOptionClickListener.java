/*
 * Click handler for a popup option. Index 1 saves option-one state "1", index 2 saves option-two
 * state "1", and any other index saves nothing. In each case the popup is then closed if it is
 * still showing.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.control.PopupMenuWindow;
import com.talvonia.utility.method.AppUtils;

class ShareOptionClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	private final int index;
	private final PopupMenuWindow popupDialog;
	
	ShareOptionClickListener(Search_Dyna_Detail detailRef, int indexRef, PopupMenuWindow popupDialogRef){
		detail = detailRef;
		index = indexRef;
		popupDialog = popupDialogRef;
	}
	
	@Override
	public void onClick(View v) {
		if (index == 1) {
			AppUtils.saveOptionOneState(detail, "1");
		}
		if (index == 2) {
			AppUtils.saveOptionTwoState(detail, "1");
		}
		if (popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
	}
}
