/*
 * Forwards a click to the activity's date picker with false and 7; the sibling listener passes
 * true and 6.
 */
package com.talvonia.view;

import android.view.View;

class TicketMainActivityV2$19 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$19(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		this.activity.openDatePicker(false, 7);
	}
}
