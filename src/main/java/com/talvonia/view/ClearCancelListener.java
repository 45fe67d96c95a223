package com.talvonia.view;

import android.app.ProgressDialog;
import android.view.View;

/**
 * "No" of History's delete question: closes it.
 */
class ClearCancelListener implements View.OnClickListener {
	private final ProgressDialog dialog;

	ClearCancelListener(History activity, ProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
