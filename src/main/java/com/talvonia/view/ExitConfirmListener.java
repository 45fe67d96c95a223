package com.talvonia.view;

import android.app.ProgressDialog;
import android.view.View;

/**
 * "Yes" of MainList's exit question: closes the question and leaves the screen.
 */
class ExitConfirmListener implements View.OnClickListener {
	private final MainList activity;
	private final ProgressDialog dialog;

	ExitConfirmListener(MainList activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
