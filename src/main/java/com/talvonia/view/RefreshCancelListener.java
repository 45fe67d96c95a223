package com.talvonia.view;

import android.content.DialogInterface;

/**
 * Cancelling SearchDetail's "refreshing" dialog: says that the refresh was stopped.
 */
class RefreshCancelListener implements DialogInterface.OnCancelListener {
	private final SearchDetail activity;

	RefreshCancelListener(SearchDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.setMessage(activity.getString(R.string.refresh_cancelled));
	}
}
