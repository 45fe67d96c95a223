/*
 * Handles a tap on a row of the cabin list dialog. It closes the dialog, passes the chosen option
 * and the current trip type to the activity, and then redraws the list so the new choice shows.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

class TicketMainActivityV2$10 implements AdapterView.OnItemClickListener {
	final TicketMainActivityV2 activity;
	final ListView listView;

	TicketMainActivityV2$10(TicketMainActivityV2 paramTicketMainActivityV2,
			ListView paramListView) {
		this.activity = paramTicketMainActivityV2;
		this.listView = paramListView;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Setting the field to null after dismissing means the next open starts from a fresh
		// dialog, and an old one is not dismissed twice.
		if (this.activity.exitDialog != null) {
			this.activity.exitDialog.dismiss();
			this.activity.exitDialog = null;
		}
		// the list has a header row, so positions are shifted by one
		this.activity.selectCabinOption(paramInt - 1, this.activity.tripType);
		// The list's adapter is the header wrapper, so notifying it would skip the data adapter;
		// the wrapped adapter must be unwrapped first.
		ListAdapter localListAdapter = this.listView.getAdapter();
		BaseAdapter localBaseAdapter = (BaseAdapter) ((HeaderViewListAdapter) localListAdapter)
				.getWrappedAdapter();
		localBaseAdapter.notifyDataSetChanged();
	}
}
