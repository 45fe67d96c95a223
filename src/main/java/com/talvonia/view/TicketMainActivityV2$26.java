/*
 * Opens the passenger-count bottom dialog from the activity's content view and keeps it in
 * tipDialog for the confirm listener.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.utility.method.DialogHelper;

class TicketMainActivityV2$26 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$26(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		View localView = this.activity.createPassengerDialogView();
		// The dialog is shown only when the helper returns one.
		this.activity.tipDialog = DialogHelper.createFromBottomDialog(
				this.activity.getSelfContext(), localView);
		if (this.activity.tipDialog != null)
			this.activity.tipDialog.show();
	}
}
