/*
 * Subscribes or unsubscribes a flight in the background, then applies the outcome to the owning
 * detail activity, its local flight database, the refresh observers and a broadcast.
 * doInBackground captures the activity's flight info and records which action ran, and
 * onPostExecute depends on both. On success, subscribe marks the flight, stores or updates its
 * detail row and notifies observers. Unsubscribe clears the mark, deletes the row, notifies
 * observers and refills the view after a delay. A failed result shows its description.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.method.RefreshAction;
import com.talvonia.utility.method.AppUtils;

import java.util.HashMap;
import java.util.Map;

class Search_Dyna_Detail$SubscribeTask extends SafeAsyncTask<String, Void, BaseData> {
  /**
   * Reference to detail.flightInfo taken in doInBackground. Every later step of onPostExecute
   * works on this object.
   */
  FlightInfo myObj;
  final Search_Dyna_Detail detail;
  private String type = "";
  private String param = "";
  private String flyno = "";
  private Context myContext;

  public Search_Dyna_Detail$SubscribeTask(Search_Dyna_Detail detail, Context myContext, String message)
  {
    super(myContext, message);
    this.detail = detail;
    this.myContext = myContext;
  }

  @Override
  protected BaseData doInBackground(String[] params)
  {
    this.param = params[0];
    this.flyno = params[1];
    String extraParam = params[2];
    String action = params[3];
    BaseData data = null;
    this.myObj = this.detail.flightInfo;
    // Action "0" subscribes and "1" unsubscribes. Any other value leaves data null and type empty,
    // so onPostExecute only calls super.
    if (action.equals("0"))
    {
      data = FlightDataApi.subscribeFlight(this.myContext, this.param);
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
      if ("subscribe".equals(this.type))
      {
        this.myObj.setShowSubscribedImg(true);
        this.detail.btn_share.setVisibility(View.VISIBLE);
        // The detail row is written only when the flight state and both airport codes are
        // non-empty. The mark, the share button and the observer notice apply either way.
        if ((!this.myObj.getFlightState().equals("")) && (!this.myObj.getDepAirport().getAirportCode().equals("")) && (!this.myObj.getArrAirport().getAirportCode().equals("")))
        {
          // A result of 0 means there is no row yet for this number, date and airport pair, so the
          // row is inserted; any other value overwrites the existing row.
          if (this.detail.databaseHelper.FlightDetailIsExist(this.myObj.getFlightNum(), this.myObj.getMyDate(), this.myObj.getDepAirport().getAirportCode(), this.myObj.getArrAirport().getAirportCode()) == 0)
          {
            this.detail.databaseHelper.insertFlightDetail(this.myObj);
          }
          else
          {
            this.detail.databaseHelper.updataFlightDetail(this.myObj);
          }
        }
        this.detail.mMultiRefreshObservable.setRefreshAction(RefreshAction.UpdateAttention);
        // Observers receive the key number,date,dep,arr, built from the same four fields used for
        // the database row.
        this.detail.mMultiRefreshObservable.notifyObservers(this.myObj.getFlightNum() + "," + this.myObj.getMyDate() + "," + this.myObj.getDepAirport().getAirportCode() + "," + this.myObj.getArrAirport().getAirportCode());
        this.detail.subscribeFlight();
      }
      if ("unsubscribe".equals(this.type))
      {
        this.myObj.setShowSubscribedImg(false);
        this.detail.unSubscribeFlight();
        this.detail.databaseHelper.removeFlightDetail(this.myObj.getFlightNum(), this.myObj.getMyDate(), this.myObj.getDepAirport().getAirportCode(), this.myObj.getArrAirport().getAirportCode());
        this.detail.mMultiRefreshObservable.setRefreshAction(RefreshAction.UpdateCancelAttention);
        this.detail.mMultiRefreshObservable.notifyObservers(this.myObj.getFlightNum() + "," + this.myObj.getMyDate() + "," + this.myObj.getDepAirport().getAirportCode() + "," + this.myObj.getArrAirport().getAirportCode());
        // Refill the detail view a second later
        new Handler().postDelayed(new Runnable()
        {
          public void run()
          {
            detail.FillData(myObj);
          }
        }
        , 1000L);
      }
      // Runs after either successful action, so both subscribe and unsubscribe broadcast the icon
      // refresh with the request parameter.
      Map<String, String> map = new HashMap<String, String>();
      map.put("param", this.param);
      AppUtils.sendBroadcast(this.myContext, "com.talvonia.action.refreshsubscribeicon", map, null);
      // After either successful action, a flight that can no longer be subscribed sets isExceed
      // and clears ExceedBtn on the detail activity.
      if (!this.myObj.isCanBeSubscribed())
      {
        this.detail.isExceed = true;
        this.detail.ExceedBtn = false;
      }
      if ("subscribe".equals(this.type));
    }
    else if (data != null)
    {
      AppUtils.showToast(data.getDesc(), this.myContext);
    }
    super.onPostExecute(data);
  }
}
