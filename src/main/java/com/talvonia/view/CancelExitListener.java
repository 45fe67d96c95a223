package com.talvonia.view;

import android.app.ProgressDialog;
import android.view.View;

/**
 * "No" of MainList's exit question: closes the question and stays.
 */
class CancelExitListener implements View.OnClickListener {
	private final ProgressDialog dialog;

	CancelExitListener(MainList activity, ProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
