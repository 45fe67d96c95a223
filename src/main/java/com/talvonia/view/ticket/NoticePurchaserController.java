package com.talvonia.view.ticket;

import android.os.AsyncTask;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;

/** The purchaser's answer to an airline's notice about an order: "got it" tells the server, then closes the notice. */
class NoticePurchaserController {

	private final NoticePurchaserActivity activity;
	private AcknowledgeTask task;

	NoticePurchaserController(NoticePurchaserActivity activity) {
		this.activity = activity;
	}

	void acknowledge() {
		if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
			task = new AcknowledgeTask();
			task.safeExecute();
		}
	}

	void release() {
		if (task != null) {
			task.cancel(true);
		}
	}

	private class AcknowledgeTask extends SafeAsyncTask<Void, Void, BaseData> {

		AcknowledgeTask() {
			super(activity, "");
		}

		@Override
		protected BaseData doInBackground(Void... params) {
			return FlightDataApi.acknowledgeNotice(activity, activity.orderId);
		}

		@Override
		protected void onPostExecute(BaseData result) {
			super.onPostExecute(result);
			if (result.getCode() == 1) {
				activity.finish();
			} else {
				AppUtils.showMessage(result.getDesc(), activity);
			}
		}
	}
}
