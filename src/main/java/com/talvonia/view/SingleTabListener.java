package com.talvonia.view;

import android.graphics.Color;
import android.view.View;

/**
 * MainList's one-way tab: drops the return-date row and styles the tabs as MainList.restoreState
 * does.
 */
class SingleTabListener implements View.OnClickListener {
	private final MainList activity;

	SingleTabListener(MainList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MainList.isSingleWay(activity)) {
			return;
		}
		MainList.getListItems(activity).remove(3);
		MainList.setSingleWay(activity, true);
		MainList.getSingleTabButton(activity).setTextColor(Color.WHITE);
		MainList.getSingleTabButton(activity).setBackgroundResource(R.drawable.filled_box4);
		MainList.getRoundTabButton(activity).setTextColor(-3286306);
		MainList.getRoundTabButton(activity).setBackgroundResource(R.drawable.filled_box3_true);
		activity.handler.sendEmptyMessage(769);
	}
}
