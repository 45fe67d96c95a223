/*
 * Turns the ticket screen's broadcasts into badge refreshes. The two initialisation actions first
 * set the message-center or help-center ready flag and then refresh. The login and help-push
 * actions set no flag and refresh only through the activity's ready check.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TicketMainActivityV2$1 extends BroadcastReceiver {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$1(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		String str = paramIntent.getAction();
		if ("com.talvonia.action.allmessagecenter".equals(str)) {
			this.activity.messageCenterReady = true;
			this.activity.refreshBadgeCount("msg init");
		} else if ("com.talvonia.action.allhelpcenter".equals(str)) {
			this.activity.helpCenterReady = true;
			this.activity.refreshBadgeCount("help init");
		} else if ("com.talvonia.action.admessagecenter".equals(str)) {
			// Unlike the branches above, no ready flag is set here, so refreshBadgeIfReady decides
			// whether a refresh happens.
			this.activity.refreshBadgeIfReady("msg login");
		} else if ("com.talvonia.view.PersonalCenterActivity.ACTION_REFRESH_HELP_CENTER"
				.equals(str)) {
			this.activity.refreshBadgeIfReady("help push");
		}
	}
}
