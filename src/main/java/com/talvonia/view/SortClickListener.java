package com.talvonia.view;

import android.view.View;

/**
 * ResultList's sort button: opens the sort choice.
 */
class SortClickListener implements View.OnClickListener {
	private final ResultList activity;

	SortClickListener(ResultList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSortDialog();
	}
}
