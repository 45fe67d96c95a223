/*
 * Confirm action of the clear-all dialog, acting on the label of the entry the menu was opened
 * for.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.httpdata.elucidate.FavoriteList$FavoriteHistory;
import com.talvonia.utility.FavoriteHistoryHelper;

import java.util.Iterator;

class TicketMainActivityV2$36$1 implements View.OnClickListener {
	final TicketMainActivityV2$36 parent;

	TicketMainActivityV2$36$1(TicketMainActivityV2$36 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Label "0" clears all local history, then refreshes the list from the helper.
		if ("0".equals(parent.history.getLabel())) {
			FavoriteHistoryHelper.clearHistory(v.getContext(), false);
			parent.activity.refreshHistoryList(FavoriteHistoryHelper.getHistoryList(parent.activity));
		} else if ("1".equals(parent.history.getLabel())) {
			Iterator iterator = FavoriteHistoryHelper.getFavoriteList(parent.activity).iterator();

			// Ids are joined with commas and the trailing comma is cut, so ids 12 and 15 give
			// "12,15"; an empty favorite list gives an empty string.
			String ids = "";
			while (iterator.hasNext()) {
				ids += ((FavoriteList$FavoriteHistory) iterator.next()).getId() + ",";
			}
			if (ids.endsWith(",")) {
				ids = ids.substring(0, ids.length() - 1);
			}

			parent.activity.ticketSyncHelper.updateFavorites(ids, "0");

		}

	}
}
