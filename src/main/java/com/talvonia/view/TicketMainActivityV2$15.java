/*
 * Forwards a click to the activity's city search with true and 4; the sibling listener passes
 * false and 5 instead.
 */
package com.talvonia.view;

import android.view.View;

class TicketMainActivityV2$15 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$15(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		this.activity.openSearchCity(true, 4);
	}
}
