/*
 * Handles the favorite toggle on one history entry. Label "0" adds the entry if the stored
 * favorites are under configDaysLimit, and otherwise shows a dialog stating that limit. Label "1"
 * passes the entry to updateFavorite with "1".
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

import com.talvonia.httpdata.elucidate.FavoriteList;
import com.talvonia.utility.FavoriteHistoryManager;
import com.talvonia.utility.method.DialogHelper;

class TicketMainActivityV2$30 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final FavoriteList.FavoriteHistory history;

	TicketMainActivityV2$30(TicketMainActivityV2 paramTicketMainActivityV2,
			FavoriteList.FavoriteHistory paramFavoriteHistory) {
		this.activity = paramTicketMainActivityV2;
		this.history = paramFavoriteHistory;
	}

	public void onClick(View paramView) {
		if ("0".equals(this.history.getLabel())) {
			// The check compares the number of favorites stored locally against the limit; with a
			// limit of 10 and 10 saved, nothing is added.
			if (FavoriteHistoryManager
					.getFavoriteList(this.activity.getSelfContext())
					.size() < this.activity.configDaysLimit) {
				this.activity.ticketSyncHelper.addFavorite(this.history);
			} else {
				// The message includes configDaysLimit, so the dialog shows the same number that
				// the check used.
				String str = String.format("最多可收藏%d条记录，已达上限，您可清理删除不需要的收藏记录", new Object[] { Integer.valueOf(this.activity.configDaysLimit)});
				Dialog localDialog = DialogHelper
						.createConfirmDialog(this.activity.getSelfContext(), str, "",
								"知道了", null, 3);
				if (localDialog != null)
					localDialog.show();
			}
		}
		// This is a separate check, not an else branch; it tests the label again after any add
		// above.
		if ("1".equals(this.history.getLabel()))
			this.activity.ticketSyncHelper.updateFavorite(this.history, "1");
	}
}
