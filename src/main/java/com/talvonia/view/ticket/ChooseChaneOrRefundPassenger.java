package com.talvonia.view.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.RefundChangePassenger;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.Controller;
import com.talvonia.view.R;
import com.talvonia.view.TicketOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * After the password check: the passengers of the order that can be refunded (refund_or_change_flag
 * 0) or changed (1), as the server listed them (refund_change_passengers). The user picks some and
 * sends the request; the order detail then opens again with the order's new state.
 */
public class ChooseChaneOrRefundPassenger extends Activity {

	TicketOrderDetail mDetail;
	int mFlag;
	final List<CheckBox> checks = new ArrayList<CheckBox>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_refund_change_passenger);
		mDetail = (TicketOrderDetail) getIntent().getSerializableExtra("order_detail");
		mFlag = getIntent().getIntExtra("refund_or_change_flag", 0);
		RefundChangePassenger passengers = (RefundChangePassenger) getIntent().getSerializableExtra("refund_change_passengers");
		((TextView) findViewById(R.id.choose_passenger_title)).setText(mFlag == 1 ? R.string.choose_change : R.string.choose_refund);
		LinearLayout list = (LinearLayout) findViewById(R.id.choose_passenger_list);
		for (TicketOrderDetail.Passenger passenger : passengers.getPassengers()) {
			CheckBox check = new CheckBox(this);
			check.setText(passenger.getName() + "  " + passenger.getType() + "  " + passenger.getIdCard());
			check.setTag(passenger.getName());
			list.addView(check);
			checks.add(check);
		}
		findViewById(R.id.choose_passenger_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> names = new ArrayList<String>();
				for (CheckBox check : checks) {
					if (check.isChecked()) {
						names.add((String) check.getTag());
					}
				}
				if (names.isEmpty()) {
					AppUtils.showMessage("请选择乘机人", ChooseChaneOrRefundPassenger.this);
				} else {
					new SubmitTask(names).safeExecute();
				}
			}
		});
	}

	/** Sends the request, then fetches the order to show it again. */
	private class SubmitTask extends SafeAsyncTask<Void, Void, TicketOrderDetail> {
		private final List<String> names;
		private BaseData result;

		SubmitTask(List<String> names) {
			super(ChooseChaneOrRefundPassenger.this, "正在提交...");
			this.names = names;
		}

		@Override
		protected TicketOrderDetail doInBackground(Void... params) {
			Context context = ChooseChaneOrRefundPassenger.this;
			result = FlightDataApi.submitRefundChange(context, mDetail.getOrderId(), String.valueOf(mFlag), names);
			return result.getCode() == 1 ? Controller.getInstance().refundOrderStatusFetch(context, mDetail.getOrderId()) : null;
		}

		@Override
		protected void onPostExecute(TicketOrderDetail detail) {
			super.onPostExecute(detail);
			AppUtils.showMessage(result.getDesc(), ChooseChaneOrRefundPassenger.this);
			if (result.getCode() == 1) {
				Intent intent = new Intent(ChooseChaneOrRefundPassenger.this, TicketOrderDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(TicketOrderDetailActivity.INTENT_EXTRAS_ORDER_DETAIL, detail != null ? detail : mDetail);
				startActivity(intent);
				finish();
			}
		}
	}
}
