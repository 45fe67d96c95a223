package com.talvonia.view;

import android.app.ProgressDialog;

/**
 * SearchDetail's refresh within 70 s of the last request: no request is sent; the "refreshing"
 * dialog shows for a moment and closes, the shown state being that fresh.
 */
class RefreshThread extends Thread {
	private final SearchDetail activity;

	RefreshThread(SearchDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialog dialog = SearchDetail.getProgressDialog();
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}
}
