package com.talvonia.view;

import android.view.View;

/**
 * The search button of MainList (ticket search) or of Search (flight status by number or route,
 * as its mode says).
 */
class SearchClickListener implements View.OnClickListener {
	private MainList list;
	private Search search;

	SearchClickListener(MainList list) {
		this.list = list;
	}

	SearchClickListener(Search search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		if (list != null) {
			MainList.runSearchFlights(list);
		} else if (Search.getNumberMode(search)) {
			Search.searchByFlightNumberOf(search);
		} else {
			Search.searchByRouteOf(search);
		}
	}
}
