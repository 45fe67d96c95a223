package com.talvonia.control;

import android.view.View;

/** A tap on a LoadingProgressView that shows an error: load again. */
public abstract class LoadingRetryListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (!(v instanceof LoadingProgressView) || ((LoadingProgressView) v).isShowingError()) {
			onRetry();
		}
	}

	public abstract void onRetry();
}
