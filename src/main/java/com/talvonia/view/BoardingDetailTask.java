package com.talvonia.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.Boarding;
import com.talvonia.httpdata.BoardingList;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

/**
 * Loads a page of the user's boarding passes (params[0]: the page's start id, "" for the first
 * page, which replaces the list; a later page is added to it) into VoyageBoardingActivity. With a
 * boarding id the pass of that id is opened in the detail; a detail already showing is refreshed.
 */
class BoardingDetailTask extends SafeAsyncTask<String, Void, BoardingList> {
	final VoyageBoardingActivity activity;
	private final String boardingId;
	private String start;

	BoardingDetailTask(VoyageBoardingActivity activity, Context context) {
		this(activity, context, null);
	}

	BoardingDetailTask(VoyageBoardingActivity activity, Context context, String boardingId) {
		super(context);
		this.activity = activity;
		this.boardingId = boardingId;
	}

	@Override
	protected BoardingList doInBackground(String... params) {
		start = params.length > 0 ? params[0] : "";
		try {
			return new BoardingList(CheckinService.boarding(activity, "list", "start", start));
		} catch (Exception e) {
			BoardingList failed = new BoardingList(new JSONObject());
			failed.setDesc("登机牌加载失败，请稍后再试");
			return failed;
		}
	}

	@Override
	protected void onPostExecute(BoardingList page) {
		super.onPostExecute(page);
		if (activity.isFinishing())
			return;
		if (page.getCode() != 1) {
			AppUtils.showMessage(page.getDesc(), activity);
			return;
		}
		if (!TextUtils.isEmpty(start) && activity.boardingList != null)
			activity.boardingList.getBoardings().addAll(page.getBoardings());
		else
			activity.boardingList = page;
		activity.nextPageId = page.getNext();
		activity.fillPageData(true);
		// The pass of the id is opened; a pass whose detail is showing is refreshed too.
		String open = boardingId;
		if (TextUtils.isEmpty(open) && activity.detailContainer.getVisibility() == View.VISIBLE && activity.boarding != null)
			open = activity.boarding.getId();
		for (Boarding boarding : activity.boardingItems) {
			if (boarding.getId().equals(open)) {
				activity.boarding = boarding;
				activity.buildCabinOptions();
				activity.fillFlightDetail(false, 0);
				activity.detailContainer.setVisibility(View.VISIBLE);
				activity.updateViewState(2);
				new FlightDetailTask(activity, activity, boarding.getFlightNo(), boarding.getDate(), boarding.getDepartCode(),
						boarding.getArriveCode(), boarding.getId(), boarding.getTicketNo()).safeExecute();
				return;
			}
		}
	}
}
