package com.talvonia.view;

import android.app.ProgressDialog;
import android.view.View;

/**
 * "Yes" of History's delete question: deletes the saved search with the label, or every one of
 * the kind for "all".
 */
class ClearConfirmListener implements View.OnClickListener {
	private final History activity;
	private final ProgressDialog dialog;
	private final String label;

	ClearConfirmListener(History activity, ProgressDialog dialog, String label) {
		this.activity = activity;
		this.dialog = dialog;
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (!label.equals("all")) {
			activity.saveRecord(label);
			return;
		}
		for (Object each : CityDataProvider.loadHistory(activity, activity.type)) {
			activity.saveRecord((String) each);
		}
	}
}
