/*
 * Loads one ticket order's detail in the background by order id. On a usable result with code 1,
 * the task stores it in the activity, rebuilds the UI and regenerates the share data. When the
 * order is still pending, it instead reposts the activity's refresh runnable.
 */
package com.talvonia.view;

import android.content.Context;

import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.utility.BaseAsyncTask;

/**
 * The Class FetchTicketOrderDetailTask.
 */
class TicketOrderDetailActivity$FetchTicketOrderDetailTask extends
        BaseAsyncTask<String, Void, TicketOrderDetail> {

    /** The mContext. */
    private Context mContext;

    /** Instantiates a new fetch ticket order detail task. */
    public TicketOrderDetailActivity$FetchTicketOrderDetailTask(TicketOrderDetailActivity activity,
                                                                Context paramContext) {
        this.mContext = paramContext;
        this.activity = activity;
    }

    final TicketOrderDetailActivity activity;

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected TicketOrderDetail doInBackground(String... params) {
        // With no argument the id stays empty, and the request is still made.
        String keyid = "";
        if (params != null && params.length > 0) {
            keyid = params[0];
        }
        TicketOrderDetail info = FlightDataApi.getTicketOrderDetail(mContext,
                keyid);
        return info;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(TicketOrderDetail result) {
        super.onPostExecute(result);
        // Retry later only while the order is still pending and refreshing is possible
        if (result != null
                && result.getCode() != -999
                && (result.getWaitInfo() == null || !result.getWaitInfo()
                .getWait().equals("1"))
                || this.activity.mRefresh_Handler == null
                || this.activity.mRefresh_Run == null
                || !this.activity.activityIsRunning) {
            // Reached when the result is non-null, its code is not -999 and it is not flagged
            // waiting, or when a retry cannot be scheduled; only code 1 is applied.
            if (result != null && result.code == 1) {

                this.activity.mDetail = result;
                this.activity.initUI();
                // Share data is rebuilt from the new detail so that later share clicks use it.
                this.activity.shareData = this.activity
                        .getShareData(this.activity.mDetail);
            }
        } else {
            // Polls again after 6 seconds. This happens when the result is null, its code is -999
            // or wait is "1", provided the refresh handler and runnable exist and the activity is
            // running.
            this.activity.mRefresh_Handler.postDelayed(
                    this.activity.mRefresh_Run, 6 * 1000);
        }
    }

}
