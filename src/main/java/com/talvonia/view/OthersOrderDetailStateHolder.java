/*
 * Tracks the one pay-pattern fetch of the detail activity, so repeated pay links start at most one
 * task at a time. The running flag is set before the task starts and cleared by either cancel
 * method. The task itself calls one of those methods when it finishes or is cancelled, so a new
 * fetch can start afterwards.
 */
package com.talvonia.view;

class OthersOrderDetailStateHolder {
	public OthersOrderDetailStateHolder(
			final OthersOrderDetailWebActivity activity) {
		super();
		this.activity = activity;
		mIsPayPatternTaskRunning = false;
	}

	final OthersOrderDetailWebActivity activity;
	private OthersOrderDetailFetchPayPatternTask mPayPatternTask;
	private boolean mIsPayPatternTaskRunning;

	public void cancelAllTasks() {
		if (mPayPatternTask != null) {
			mPayPatternTask.cancel(true);
			mPayPatternTask = null;
		}
		mIsPayPatternTaskRunning = false;
	}

	public void cancelFetchPayPatternTask() {
		if (mPayPatternTask != null) {
			mPayPatternTask.cancel(true);
			mPayPatternTask = null;
		}
		mIsPayPatternTaskRunning = false;
	}

	public void startFetchPayPatternTask() {
		if (!this.mIsPayPatternTaskRunning) {
			mIsPayPatternTaskRunning = true;
			this.mPayPatternTask = new OthersOrderDetailFetchPayPatternTask(activity, activity);
			this.mPayPatternTask.safeExecute(new Void[0]);
		}
	}
}
