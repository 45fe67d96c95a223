package com.talvonia.view;

import android.view.View;

/**
 * SearchDetail's refresh button.
 */
class RefreshListener implements View.OnClickListener {
	private final SearchDetail activity;

	RefreshListener(SearchDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startRefresh();
	}
}
