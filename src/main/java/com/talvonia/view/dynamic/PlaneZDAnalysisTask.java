/*
 * Fetches a fresh delay-rate analysis for one flight off the main thread and hands it back to
 * Search_Dyna_ZDRateAnalysis. The activity's refresh passes four execute parameters in this order:
 * flight number, date, departure code and arrival code. doInBackground reads them by position and
 * calls FlightDataApi. When the result has code 1, onPostExecute replaces the activity's data,
 * recomputes its four status flags and redraws the whole screen; any other code only shows the
 * result's desc as a message.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.PlaneZDRateAnalysis;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;

class PlaneZDAnalysisTask extends SafeAsyncTask<String, Void, PlaneZDRateAnalysis> {
	private String flyno;

	private String flydate;

	private String dep;

	private String arr;

	private Context myContext;

	final Search_Dyna_ZDRateAnalysis activity;

	public PlaneZDAnalysisTask(final Search_Dyna_ZDRateAnalysis activity, Context act) {
		super(act);
		this.activity = activity;
		this.myContext = act;
	}

	public PlaneZDAnalysisTask(final Search_Dyna_ZDRateAnalysis activity, Context act, String text) {
		super(act, text);
		this.activity = activity;
		this.myContext = act;
	}

	@Override
	protected PlaneZDRateAnalysis doInBackground(String... params) {
		String userId = UserUtils.getUserId(myContext);

		// A user id of "0", and an empty one, are both replaced with the app's default id before
		// the request is made.
		if ("0".equals(userId) || TextUtils.isEmpty(userId)) {
			userId = AppUtils.getDefaultUserId(myContext);
		}

		flyno = params[0];
		flydate = params[1];
		dep = params[2];
		arr = params[3];

		return FlightDataApi.getPlaneZDRateAnalysis(myContext, userId, flyno, flydate, dep, arr);
	}

	@Override
	protected void onPostExecute(PlaneZDRateAnalysis result) {
		if (result.code == 1) {
			activity.mPlaneZDRateAnalysis = result;
			// The flags are recomputed from the new data before initUI, because the init methods
			// test these flags instead of re-reading the analysis.
			activity.mIsAlternated = activity.isAlternated();
			activity.mIsFlightCanceled = activity.isFlightCanceled();
			activity.mIsFlightStop = activity.isFlightStop();
			activity.mIsFlightReturn = activity.isFlightReturn();
			activity.initUI();
		} else {
			AppUtils.showMessage(result.desc, myContext);
		}

		super.onPostExecute(result);
	}

}
