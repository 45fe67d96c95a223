package com.talvonia.view.ticket;

import android.view.View;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.OrderAuthData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads who of an order's passengers sees the order and sends the changes (the order-wide switch, a
 * passenger's share) to the server; each answer is the new state, which the screen shows again.
 */
class OrderAuthController {

	private final OrderAuthShareActivity activity;
	private final List<AuthTask> tasks = new ArrayList<AuthTask>();

	OrderAuthController(OrderAuthShareActivity activity) {
		this.activity = activity;
	}

	/** Loads the state; the loading view shows the wait and, on failure, a retry. */
	void loadData() {
		activity.handler.sendEmptyMessage(0);
		start(null, null);
	}

	void updateShareSwitch(String isShare) {
		start(isShare, null);
	}

	/** open "0" sends the order to the passenger's account, "1" lets him see it, "2" takes it back. */
	void updatePassengerShare(OrderAuthData.OrderAuthPsg passenger, String open, View cardView) {
		start(open, passenger.getName());
	}

	void release() {
		for (AuthTask task : tasks) {
			task.cancel(true);
		}
	}

	private void start(String value, String passenger) {
		AuthTask task = new AuthTask(value, passenger);
		tasks.add(task);
		task.safeExecute();
	}

	private class AuthTask extends SafeAsyncTask<Void, Void, OrderAuthData> {
		private final String value;
		private final String passenger;

		AuthTask(String value, String passenger) {
			super(activity);
			this.value = value;
			this.passenger = passenger;
		}

		@Override
		protected OrderAuthData doInBackground(Void... params) {
			if (value == null) {
				return FlightDataApi.getOrderAuthData(activity, activity.orderId);
			}
			return passenger == null ? FlightDataApi.updateOrderShareSwitch(activity, activity.orderId, value)
					: FlightDataApi.updateOrderPassengerShare(activity, activity.orderId, passenger, value);
		}

		@Override
		protected void onPostExecute(OrderAuthData result) {
			super.onPostExecute(result);
			tasks.remove(this);
			if (result != null) {
				activity.authData = result;
				activity.handler.sendEmptyMessage(2);
			} else if (value == null) {
				activity.handler.sendEmptyMessage(1);
				return;
			} else {
				AppUtils.showMessage("操作失败，请稍后重试", activity);
			}
			activity.showDetails();
		}
	}
}
