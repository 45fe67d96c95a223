package com.talvonia.view;

import android.view.View;

/**
 * The help button of MainList or Search: asks the about content (request 10), which opens
 * AboutActivity.
 */
class HelpClickListener implements View.OnClickListener {
	private MainList list;
	private Search search;

	HelpClickListener(MainList list) {
		this.list = list;
	}

	HelpClickListener(Search search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		if (list != null) {
			MainList.runCheckAbout(list);
		} else {
			search.checkAboutAvailable();
		}
	}
}
