package com.talvonia.view;

import android.view.View;

/**
 * History's delete button: asks whether to delete all saved searches of the kind.
 */
class HistoryDeleteButtonListener implements View.OnClickListener {
	private final History activity;

	HistoryDeleteButtonListener(History activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showClearDialog("all");
	}
}
