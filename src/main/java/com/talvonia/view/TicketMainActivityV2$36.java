/*
 * Closes the history menu and asks for confirmation before clearing all entries of the pressed
 * entry's kind. Label "1" gets the favorites wording, and any other label gets the recent-search
 * wording. Confirming runs TicketMainActivityV2$36$1, which reads this object's activity and
 * history fields.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

import com.talvonia.httpdata.elucidate.FavoriteList$FavoriteHistory;
import com.talvonia.utility.method.DialogHelper;

class TicketMainActivityV2$36 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final FavoriteList$FavoriteHistory history;

	TicketMainActivityV2$36(TicketMainActivityV2 activity, FavoriteList$FavoriteHistory history) {
		this.activity = activity;
		this.history = history;
	}

	@Override
	public void onClick(View v) {

		if (activity.favoriteMenuDialog != null) {
			activity.favoriteMenuDialog.dismiss();
		}

		String msg = "1".equals(history.getLabel()) ? "清空全部收藏后将不可恢复，确定要清空全部收藏？" : "清空最近搜索后将不可恢复，确定要清空最近搜索？";
		String title = "1".equals(history.getLabel()) ? "清空收藏" : "清空最近搜索";
		Dialog dg = DialogHelper.createConfirmAndCancelDialog(activity.getSelfContext(), "", msg, title, new TicketMainActivityV2$36$1(this), "我再想想", null, null,
				3);
		// The dialog is shown only if the helper returned one.
		if (dg != null) {
			dg.show();
		}
	}
}
