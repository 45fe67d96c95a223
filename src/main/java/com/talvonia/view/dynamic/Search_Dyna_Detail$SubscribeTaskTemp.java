/*
 * Unsubscribes the detail activity's current flight. On success it removes the local detail row,
 * notifies observers with the delete action, broadcasts a subscribe-icon refresh and closes the
 * activity. Unlike the other tasks it extends BaseAsyncTask and takes no message. For action "0"
 * it sends no request and returns null, so onPostExecute goes straight to super.
 */
package com.talvonia.view.dynamic;

import android.content.Context;

import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.BaseData;
import com.talvonia.utility.BaseAsyncTask;
import com.talvonia.utility.method.RefreshAction;
import com.talvonia.utility.method.AppUtils;

import java.util.HashMap;
import java.util.Map;

class Search_Dyna_Detail$SubscribeTaskTemp extends BaseAsyncTask<String, Void, BaseData> {
  final Search_Dyna_Detail detail;
  private String type = "";
  private String param = "";
  private String flyno = "";
  private Context myContext;

  public Search_Dyna_Detail$SubscribeTaskTemp(Search_Dyna_Detail detail, Context myContext)
  {
    super();
    this.detail = detail;
    this.myContext = myContext;
  }

  @Override
  protected BaseData doInBackground(String[] params)
  {
    this.param = params[0];
    this.flyno = params[1];
    String extraParam = params[2];
    // params holds the parameter, flight number, extra parameter and action, in that order, and
    // needs at least four entries.
    String action = params[3];
    BaseData data = null;
    if (action.equals("0"))
    {
      this.type = "subscribe";
    }
    else if (action.equals("1"))
    {
      data = FlightDataApi.unsubscribeFlight(this.myContext, this.param, this.flyno, extraParam);
      this.type = "unsubscribe";
    }
    return data;
  }

  @Override
  protected void onPostExecute(BaseData data)
  {
    if ((data != null) && (data.getCode() == 1))
    {
      if ("subscribe".equals(this.type));
      if ("unsubscribe".equals(this.type))
      {
        this.detail.flightInfo.setShowSubscribedImg(false);
        this.detail.databaseHelper.removeFlightDetail(this.detail.flightInfo.getFlightNum(), this.detail.flightInfo.getMyDate(), this.detail.flightInfo.getDepAirport().getAirportCode(), this.detail.flightInfo.getArrAirport().getAirportCode());
        // ExceedBtn is set back to true before observers are told. SubscribeTask instead clears it
        // when the flight can no longer be subscribed.
        this.detail.ExceedBtn = true;
        this.detail.mMultiRefreshObservable.setRefreshAction(RefreshAction.UpdateDeleteDetail);
        // The observer key uses the same four fields as removeFlightDetail, in number,date,dep,arr
        // order.
        this.detail.mMultiRefreshObservable.notifyObservers(this.detail.flightInfo.getFlightNum() + "," + this.detail.flightInfo.getMyDate() + "," + this.detail.flightInfo.getDepAirport().getAirportCode() + "," + this.detail.flightInfo.getArrAirport().getAirportCode());
        this.detail.unSubscribeFlight();
        this.detail.finish();
      }
      // Only a successful unsubscribe reaches this point with work done, so the broadcast follows
      // the removal and the finish call.
      Map<String, String> map = new HashMap<String, String>();
      map.put("param", this.param);
      AppUtils.sendBroadcast(this.myContext, "com.talvonia.action.refreshsubscribeicon", map, null);
    }
    super.onPostExecute(data);
  }
}
