package com.talvonia.view;

import android.content.Context;
import android.view.View;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.Boarding;
import com.talvonia.httpdata.BoardingDetail;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Refreshes the opened boarding pass from the server: its detail (status, gate, seat, the DETR
 * actions, the airline's phones) replaces the pass in the list and fills the detail card.
 */
class FlightDetailTask extends SafeAsyncTask<Void, Void, BoardingDetail> {
	final VoyageBoardingActivity activity;
	private final String flightNo, date, departCode, arriveCode, id, ticketNo;

	FlightDetailTask(VoyageBoardingActivity activity, Context context, String flightNo, String date, String departCode,
			String arriveCode, String id, String ticketNo) {
		super(context);
		this.activity = activity;
		this.flightNo = flightNo;
		this.date = date;
		this.departCode = departCode;
		this.arriveCode = arriveCode;
		this.id = id;
		this.ticketNo = ticketNo;
	}

	@Override
	protected BoardingDetail doInBackground(Void... params) {
		try {
			return new BoardingDetail(CheckinService.boarding(activity, "detail", "id", id, "no", flightNo, "date", date,
					"dep", departCode, "arr", arriveCode, "ticket", ticketNo));
		} catch (Exception e) {
			BoardingDetail failed = new BoardingDetail(new JSONObject());
			failed.setDesc("行程详情加载失败，请稍后再试");
			return failed;
		}
	}

	@Override
	protected void onPostExecute(BoardingDetail detail) {
		super.onPostExecute(detail);
		if (activity.isFinishing() || activity.boarding == null || !id.equals(activity.boarding.getId()))
			return;
		if (detail.getCode() != 1) {
			AppUtils.showMessage(detail.getDesc(), activity);
			return;
		}
		activity.boardingDetail = detail;
		activity.boarding = detail.getBoarding();
		replace(activity.boardingItems, activity.boarding);
		if (activity.boardingList != null)
			replace(activity.boardingList.getBoardings(), activity.boarding);
		activity.passengerAdapter.notifyDataSetChanged();
		activity.buildCabinOptions();
		activity.fillFlightDetail(true, 0);
		activity.editButton.setVisibility(detail.getEditableInfo() == null ? View.INVISIBLE : View.VISIBLE);
	}

	/** Puts the pass in place of the one of the same id in the list. */
	static void replace(List<Boarding> list, Boarding boarding) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId().equals(boarding.getId()))
				list.set(i, boarding);
		}
	}
}
