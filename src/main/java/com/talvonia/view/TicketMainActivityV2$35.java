/*
 * Handles the delete item of the history menu for one entry, closing the menu first.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.httpdata.elucidate.FavoriteList$FavoriteHistory;
import com.talvonia.utility.FavoriteHistoryHelper;

class TicketMainActivityV2$35 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final FavoriteList$FavoriteHistory history;

	TicketMainActivityV2$35(TicketMainActivityV2 activity, FavoriteList$FavoriteHistory history) {
		this.activity = activity;
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		if (activity.favoriteMenuDialog != null) {
			activity.favoriteMenuDialog.dismiss();
		}

		// 删除收藏夹条目
		if ("0".equals(history.getLabel())) {
			// Label "0" entries are deleted from local history, and the list is refreshed from the
			// helper's reloaded list.
			FavoriteHistoryHelper.deleteHistory(activity.getSelfContext(), history.getPid(), false);
			activity.refreshHistoryList(FavoriteHistoryHelper.getHistoryList(activity.getSelfContext()));
		}
		if ("1".equals(history.getLabel())) {
			// Label "1" entries go to the sync helper with the entry id and "0"; the list is not
			// refreshed here. Any other label only closes the menu.
			activity.ticketSyncHelper.updateFavorites(history.getId(), "0");
		}

	}
}
