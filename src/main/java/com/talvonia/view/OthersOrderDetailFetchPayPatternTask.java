/*
 * Fetches the pay pattern for the current order off the main thread and, on success, gives it to
 * the activity to open the payment screen. The state holder starts this task. Cancellation and
 * completion both call back into the holder, which clears its running flag so a later pay link can
 * start a new fetch.
 */
package com.talvonia.view;

import android.content.Context;

import com.talvonia.net.FlightDataApi;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.pay.PayPatternResult;
import com.talvonia.utility.method.AppUtils;

public class OthersOrderDetailFetchPayPatternTask extends SafeAsyncTask<Void, Void, PayPatternResult> {
	Context mContext;
    public OthersOrderDetailFetchPayPatternTask(
    		final OthersOrderDetailWebActivity activity, Context context) {
		super(context);
		this.activity = activity;
		mContext = context;
	}

	final OthersOrderDetailWebActivity activity;

	protected PayPatternResult doInBackground(Void[] params) {
		return FlightDataApi.getPayPattern(mContext, "2", null, activity.mOrderId);
	}

	protected void onCancelled() {
		super.onCancelled();
		activity.mStateHolder.cancelFetchPayPatternTask();
	}

	protected void onPostExecute(PayPatternResult payPatternResult) {
		super.onPostExecute(payPatternResult);
		activity.mStateHolder.cancelFetchPayPatternTask();
		if (payPatternResult == null) {
			AppUtils.showToast("很抱歉，获取数据失败", activity);
			return;
		}
		// Code 1 is the only success case; any other code shows the server's desc text as a toast,
		// and a null result shows a generic failure toast.
		if (payPatternResult.code == 1) {
			activity.startAirportPracticalOtherProductPayActivity(payPatternResult.getPayPattern());
			return;
		}
		AppUtils.showToast(payPatternResult.desc, activity);
	}

}
