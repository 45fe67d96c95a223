/*
 * Opens the cabin list dialog. It builds the list from the activity, sets its title text, wraps
 * the list in a dialog and shows it.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.utility.method.DialogHelper;

class TicketMainActivityV2$20 implements View.OnClickListener {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$20(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onClick(View paramView) {
		ListView localListView = this.activity.createHistoryListView();
		((TextView) localListView.findViewById(2131428330))
				.setText("舱位选择");
		// The dialog is kept in exitDialog so the row-tap listener can dismiss it, and it is shown
		// only when the helper returns one.
		this.activity.exitDialog = DialogHelper.createListViewDialog(
				this.activity.getSelfContext(), localListView);
		if (this.activity.exitDialog != null)
			this.activity.exitDialog.show();
	}
}
