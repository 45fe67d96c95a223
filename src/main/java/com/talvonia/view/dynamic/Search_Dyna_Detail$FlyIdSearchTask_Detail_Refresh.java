/*
 * Refreshes the flight detail on demand with the same seven-parameter search as the detail task,
 * then updates the stored row, share data and screen from the first returned flight. Unlike that
 * task, it also rebuilds shareData, re-enables btn_refresh, measures the refresh duration from
 * refBtn_BeginTime, and records the refresh time through AppUtils. The pull-to-refresh header is
 * closed either at once or through a delayed Runnable. On a failure code, the reply's desc is
 * shown and the button and list are released immediately.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.talvonia.api.FlightDataApi;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.service.CheckSubscribeMessageService;
import com.talvonia.utility.BaseAsyncTask;
import com.talvonia.utility.method.RefreshAction;
import com.talvonia.utility.method.AppUtils;

import java.util.Date;

class Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh extends BaseAsyncTask<String, Void, DynamicSearchResult> {
  final Search_Dyna_Detail activity;
  private String begincode = "";
  private String cf = "";
  private String endcode = "";
  private String flyid = "";
  private String match = "";
  private Context myContext;
  private String myDate = "";
  private String part = "";

  public Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh(Search_Dyna_Detail activity, Context context) {
    this.activity = activity;
    this.myContext = context;
  }

  /**
   * Same positional contract as the detail task: params[0] to params[6] are flyid, cf, part,
   * match, begincode, endcode, myDate.
   */
  protected DynamicSearchResult doInBackground(String[] params) {
    flyid = params[0];
    cf = params[1];
    part = params[2];
    match = params[3];
    begincode = params[4];
    endcode = params[5];
    myDate = params[6];
	  DynamicSearchResult searchResult = null;
	  if(activity.otherParams != null && activity.otherParams.size() > 0) {
  		searchResult = FlightDataApi.searchDynamicFlight(myContext,flyid, cf, part, match, begincode, endcode, myDate, activity.otherParams);
	  }else {
  		searchResult = FlightDataApi.searchDynamicFlight(myContext,flyid, cf, part, match, begincode, endcode, myDate);
	  }
    return searchResult;
  }
  protected void onPostExecute(DynamicSearchResult result) {
      if(result.code == 1){
          if ((!"list".equals(result.getMod())) && ("detail".equals(result.getMod()))) {
              activity.startService(new Intent(myContext, CheckSubscribeMessageService.class));
              activity.disablePrompt();
              ((FlightInfo)result.getDynamicFlights().get(0)).setMyDate(myDate);
              ((FlightInfo)result.getDynamicFlights().get(0)).setUpdateDateTime(AppUtils.getCurrentDateTime());
              int updatedCount = activity.databaseHelper.updataFlightDetail((FlightInfo) result.getDynamicFlights().get(0));
              activity.flightInfo = ((FlightInfo) result.getDynamicFlights().get(0));
              activity.setShareObjList(activity.flightInfo);
              // shareData is rebuilt from the new flightInfo, so it has to follow the assignment
              // above.
              activity.shareData = activity.getShareData(activity.flightInfo);
              activity.FillData((FlightInfo) result.getDynamicFlights().get(0));
              if (updatedCount > 0) {
                  activity.mMultiRefreshObservable.setRefreshAction(RefreshAction.UpdateAttention);
                  activity.mMultiRefreshObservable.notifyObservers("");
              }
              activity.btn_refresh.setEnabled(true);
              // Integer division truncates to whole seconds. For example, 850 ms gives 0 and takes
              // the delayed branch, while 1,200 ms gives 1 and completes at once.
              activity.refBtn_EndTime = (new Date().getTime() - activity.refBtn_BeginTime) / 1000L;
              // a refresh that took under a second is finished after a one-second delay
              if (activity.refBtn_EndTime < 1L)
                  new Handler().postDelayed(new Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh$1(this), 1000L);
              else
              activity.listFlightDetail.onRefreshComplete();
              // The refresh time is saved only after a successful detail reply; the failure branch
              // leaves it unchanged.
              AppUtils.saveRefreshTime(activity, new Date().getTime());
          }
      }else{
          AppUtils.showMessage(result.desc, myContext);
          activity.btn_refresh.setEnabled(true);
          activity.listFlightDetail.onRefreshComplete();
      }
      super.onPostExecute(result);	
  }
}
