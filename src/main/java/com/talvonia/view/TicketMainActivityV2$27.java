/*
 * Starts the activity's flight search when this button is clicked.
 */
package com.talvonia.view;

import android.view.View;

class TicketMainActivityV2$27 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$27(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		this.activity.performSearch();
	}
}
