package com.talvonia.view;

/**
 * Hides LocationList's section label (run 3 s after the last scroll).
 */
class HideHotRunnable implements Runnable {
	private final LocationList activity;

	HideHotRunnable(LocationList activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LocationList.hideHotView(activity);
	}
}
