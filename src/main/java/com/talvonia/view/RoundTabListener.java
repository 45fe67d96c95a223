package com.talvonia.view;

import android.graphics.Color;
import android.view.View;

import com.talvonia.utility.method.AppUtils;

import java.util.HashMap;

/**
 * MainList's round-trip tab: adds the return-date row (row 3 of R.array.main_list) with the default
 * return date and styles the tabs as MainList.restoreState does.
 */
class RoundTabListener implements View.OnClickListener {
	private final MainList activity;

	RoundTabListener(MainList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!MainList.isSingleWay(activity)) {
			return;
		}
		int year = MainList.getReturnYear(activity), month = MainList.getReturnMonth(activity), day = MainList.getReturnDay(activity);
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("title", activity.getResources().getStringArray(R.array.main_list)[3]);
		row.put("value", year + "-" + (month + 1) + "-" + day);
		MainList.getListItems(activity).add(3, row);
		MainList.setReturnDate(activity, AppUtils.formatDate(year, month, day));
		MainList.setSingleWay(activity, false);
		MainList.getSingleTabButton(activity).setTextColor(-3286306);
		MainList.getSingleTabButton(activity).setBackgroundResource(R.drawable.filled_box4_true);
		MainList.getRoundTabButton(activity).setTextColor(Color.WHITE);
		MainList.getRoundTabButton(activity).setBackgroundResource(R.drawable.filled_box3);
		activity.handler.sendEmptyMessage(769);
	}
}
