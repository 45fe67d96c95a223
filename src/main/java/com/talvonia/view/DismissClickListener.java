/*
 * Click handler that only dismisses the given dialog; Register uses it for the cancel button of
 * its login prompt.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final Register register;
	
	private final Dialog dialog;
	
	DismissClickListener(Register register, Dialog dialog) {
		this.register = register;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
