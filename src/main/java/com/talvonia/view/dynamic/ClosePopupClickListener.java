/*
 * Click handler that only closes its popup menu. The isShowing check makes a tap after the popup
 * has already gone do nothing.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.control.PopupMenuWindow;

class ClosePopupClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	private final PopupMenuWindow popupDialog;
	
	ClosePopupClickListener(Search_Dyna_Detail detailRef, PopupMenuWindow popupDialogRef){
		detail = detailRef;
		popupDialog = popupDialogRef;
	}
	
	@Override
	public void onClick(View v) {
		if (popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
	}
}
