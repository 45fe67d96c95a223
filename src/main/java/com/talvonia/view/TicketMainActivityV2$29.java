/*
 * Updates the refresh-time text in the history list header, but only while the list is in mode 1.
 * The first call records the current date and its text and shows mode 0. Later calls switch to
 * mode 1 with the saved text once getIntervalTime reports at least 1.
 */
package com.talvonia.view;

import com.talvonia.control.UpdateTimeListener;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.VeDate;

import java.util.Date;

class TicketMainActivityV2$29 implements UpdateTimeListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$29(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	@Override
	public void updateRefreshTime() {
		if (this.activity.historyListView.getCurrentMode() != 1)
			return;
		// cachedDate and pendingSearchKey are set together only on this first call and are not
		// updated by this listener afterward.
		if (this.activity.cachedDate == null) {
			this.activity.cachedDate = new Date();
			this.activity.pendingSearchKey = VeDate.getStringMeDate();
			this.activity.historyListView.getHeaderLayout().setUpdateTime(0);
		} else if (Method2
				.getIntervalTime(this.activity.cachedDate.getTime()) >= 1L) {
			// Mode 1 is set before the saved text so the header shows that text; below the
			// interval threshold, it stays at mode 0.
			this.activity.historyListView.getHeaderLayout().setUpdateTime(1);
			this.activity.historyListView.getHeaderLayout().setUpdateTime(
					this.activity.pendingSearchKey);
		} else {
			this.activity.historyListView.getHeaderLayout().setUpdateTime(0);
		}
		// Every path through the checks ends by showing the update time.
		this.activity.historyListView.getHeaderLayout().showUpdateTime();
	}
}
