/*
 * Pull-to-refresh handler for the history list. A logged-in user triggers a favorites sync;
 * otherwise the refresh indicator ends at once.
 */
package com.talvonia.view;

import com.talvonia.control.OnRefreshListener;

class TicketMainActivityV2$28 implements OnRefreshListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$28(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	@Override
	public void onRefresh() {
		// Without this completion call, a logged-out refresh would leave the header spinning.
		if (this.activity.application.isLoggedIn())
			this.activity.ticketSyncHelper.syncFavorites();
		else
			this.activity.historyListView.onRefreshComplete();
	}
}
