package com.talvonia.view;

import android.view.View;

/**
 * SearchDetail's help button: asks the about content (request 10), which opens AboutActivity.
 */
class SearchDetailHelpListener implements View.OnClickListener {
	private final SearchDetail activity;

	SearchDetailHelpListener(SearchDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchDetail.checkPermission(activity);
	}
}
