/*
 * Starts the activity's flight search when the search button is clicked.
 */
package com.talvonia.view;

import android.view.View;

class TicketMainActivityV2$22 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$22(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		this.activity.performSearch();
	}
}
