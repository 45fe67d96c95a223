/*
 * Opens the history menu for one entry on a long press, handing the pressed view and the entry to
 * showHistoryMenu.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.httpdata.elucidate.FavoriteList$FavoriteHistory;

class TicketMainActivityV2$33 implements View.OnLongClickListener {
	final TicketMainActivityV2 activity;
	final FavoriteList$FavoriteHistory history;

	TicketMainActivityV2$33(TicketMainActivityV2 activity, FavoriteList$FavoriteHistory history) {
		this.activity = activity;
		this.history = history;
	}

	@Override
	public boolean onLongClick(View view) {
		activity.showHistoryMenu(view, history);
		// Returning true marks the long press as consumed, so no click follows it.
		return true;
	}
}
