package com.talvonia.view;

import android.view.View;

/**
 * The history button of MainList or Search: opens the saved searches of its kind.
 */
class HistoryClickListener implements View.OnClickListener {
	private MainList list;
	private Search search;

	HistoryClickListener(MainList list) {
		this.list = list;
	}

	HistoryClickListener(Search search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		if (list != null) {
			MainList.runShowHistory(list);
		} else {
			search.openHistory();
		}
	}
}
