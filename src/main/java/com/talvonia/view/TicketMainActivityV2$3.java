/*
 * Runs once the history list's animation ends. For a logged-in user, it starts a server refresh at
 * most once per updateIntervalMs, shared through a static timestamp on the application class.
 * Whether or not the user is logged in, it then reloads the list from the locally stored history.
 */
package com.talvonia.view;

import android.view.animation.Animation;

import com.talvonia.utility.FavoriteHistoryManager;

class TicketMainActivityV2$3 implements Animation.AnimationListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$3(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onAnimationStart(Animation paramAnimation) {
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationEnd(Animation paramAnimation) {
		if (this.activity.application.isLoggedIn()) {
			long l = System.currentTimeMillis();
			// Zero means no refresh has run yet. With an interval of 60000 and the last refresh
			// 30000 ms ago, the check fails and no refresh starts.
			if ((FlightManagerApplication.lastHistoryRefreshTime == 0L)
					|| (l - FlightManagerApplication.lastHistoryRefreshTime >= this.activity.updateIntervalMs)) {
				// The timestamp is stored before the refresh starts, so a second end callback
				// arriving soon after is blocked by the check.
				FlightManagerApplication.lastHistoryRefreshTime = l;
				this.activity.historyListView.startRefresh();
			}
		}
		this.activity.refreshHistoryList(FavoriteHistoryManager
				.getHistoryList(this.activity.getSelfContext()));
	}
}
