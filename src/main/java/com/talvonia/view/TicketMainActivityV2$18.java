/*
 * Forwards a click to the activity's date picker with true and 6; the sibling listener passes
 * false and 7.
 */
package com.talvonia.view;

import android.view.View;

class TicketMainActivityV2$18 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$18(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		this.activity.openDatePicker(true, 6);
	}
}
