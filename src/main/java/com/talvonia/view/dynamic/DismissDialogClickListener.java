/*
 * Click handler that dismisses the dialog it was built with, whichever view was tapped.
 */
package com.talvonia.view.dynamic;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	private final Dialog myDialog;
	
	DismissDialogClickListener(Search_Dyna_Detail detailRef, Dialog dialogRef){
		detail = detailRef;
		myDialog = dialogRef;
	}
	
	@Override
	public void onClick(View view) {
		myDialog.dismiss();
	}
}
