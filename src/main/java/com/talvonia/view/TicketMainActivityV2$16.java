/*
 * Forwards a click to the activity's city search with false and 5; the sibling listener passes
 * true and 4 instead.
 */
package com.talvonia.view;

import android.view.View;

class TicketMainActivityV2$16 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$16(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		this.activity.openSearchCity(false, 5);
	}
}
