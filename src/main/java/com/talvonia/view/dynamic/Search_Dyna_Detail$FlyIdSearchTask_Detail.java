/*
 * Runs a dynamic flight search off the UI thread. On a detail-mode reply, it pushes the first
 * returned flight into the owning Search_Dyna_Detail screen. doInBackground reads seven positional
 * strings and picks the FlightDataApi overload by whether the activity holds extra parameters.
 * onPostExecute then stamps, stores and displays the flight, notifies observers when the stored
 * row changed, and may log an analytics event. A non-success code only shows the reply's desc
 * text, and both paths end by completing the list's refresh and calling the superclass.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.service.CheckSubscribeMessageService;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.RefreshAction;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.utility.method.AppUtils;

import java.util.HashMap;
import java.util.Map;

class Search_Dyna_Detail$FlyIdSearchTask_Detail extends SafeAsyncTask<String, Void, DynamicSearchResult> {
  final Search_Dyna_Detail activity;
  private String begincode = "";
  private String cf = "";
  private String endcode = "";
  private String flyid = "";
  private String match = "";
  private Context myContext;
  /**
   * The string fields start empty and are overwritten from params on each run. myDate is later
   * stamped onto the returned flight.
   */
  private String myDate = "";
  private String part = "";

  public Search_Dyna_Detail$FlyIdSearchTask_Detail(Search_Dyna_Detail activity, Context context, String title) {
    super(context, title);
    this.activity = activity;
    this.myContext = context;
  }

  /**
   * Expects at least seven params in the order flyid, cf, part, match, begincode, endcode, myDate.
   * Fewer throws ArrayIndexOutOfBoundsException before any request is made.
   */
  protected DynamicSearchResult doInBackground(String[] params){
  	flyid = params[0];
  	cf = params[1];
  	part = params[2];
  	match = params[3];
  	begincode = params[4];
  	endcode = params[5];
  	myDate = params[6];
  	DynamicSearchResult searchResult = null;
  	// A null or empty otherParams selects the seven-argument overload, so extra query values are
  	// sent only when at least one entry exists.
  	if(activity.otherParams != null && activity.otherParams.size() > 0) {
      searchResult = FlightDataApi.searchDynamicFlight(myContext, flyid, cf, part, match, begincode, endcode, myDate, activity.otherParams);
  	}else {
      searchResult = FlightDataApi.searchDynamicFlight(myContext, flyid, cf, part, match, begincode, endcode, myDate);
  	}
    return searchResult;
  }
  protected void onPostExecute(DynamicSearchResult result) {
      if(result.code == 1){
          if ((!"list".equals(result.getMod())) && ("detail".equals(result.getMod()))) {
              activity.startService(new Intent(myContext, CheckSubscribeMessageService.class));
              activity.disablePrompt();
              // The first flight is stamped with the requested date and the current time before it
              // is saved, so the stored row carries both.
              result.getDynamicFlights().get(0).setMyDate(myDate);
              result.getDynamicFlights().get(0).setUpdateDateTime(AppUtils.getCurrentDateTime());
              // updataFlightDetail returns a count. A positive count means a stored row changed,
              // and only then is the UpdateAttention broadcast below sent.
              int updatedCount = activity.databaseHelper.updataFlightDetail(result.getDynamicFlights().get(0));
              // activity.flightInfo must be assigned before setShareObjList and the analytics
              // block, because both read from it rather than from the result.
              activity.flightInfo = result.getDynamicFlights().get(0);
              activity.setShareObjList(activity.flightInfo);
              activity.FillData(result.getDynamicFlights().get(0));
              if (updatedCount > 0)
              {
                  activity.mMultiRefreshObservable.setRefreshAction(RefreshAction.UpdateAttention);
                  activity.mMultiRefreshObservable.notifyObservers("");
              }
              // The event is sent only when isMsg is set. clicktime is added only for the three
              // recognised states, compared after trimming, and each state uses a different time:
              // expected departure, actual departure or actual arrival. Any other state leaves
              // clicktime out of the map.
              if(activity.isMsg){
            	  Map<String,String> map = new HashMap<String,String>();
            	  String state = activity.flightInfo.isShowSubscribedImg()?"已订阅" : "未订阅";
            	  map.put("isattention",state);
            	  map.put("from", activity.clickFrom);
            	  if(activity.flightInfo.getFlightState().trim().equals("计划")){
            		  map.put("clicktime", AppUtil.getClickTime(activity.flightInfo.getFlightDate() + " " + activity.flightInfo.getDepTimeExpected(), "计划"));
            	  }else if(activity.flightInfo.getFlightState().trim().equals("起飞")){
            		  map.put("clicktime", AppUtil.getClickTime(activity.flightInfo.getFlightDate() + " " + activity.flightInfo.getDepTimeActual(), "起飞"));
            	  }else if(activity.flightInfo.getFlightState().trim().equals("到达")){
            		  map.put("clicktime", AppUtil.getClickTime(activity.flightInfo.getFlightDate() + " " + activity.flightInfo.getArrTimeActual(), "到达"));
            	  }
            	  map.put("airline", activity.flightInfo.getAirlineName());
            	  map.put("fromto", activity.flightInfo.getDepAirport().getCityName() + " - " + activity.flightInfo.getArrAirport().getCityName());
            	  map.put("apfrom", activity.flightInfo.getDepAirport().getAirportName());
            	  map.put("to", activity.flightInfo.getArrAirport().getAirportName());
        		  // The flight date is parsed with DateUtils' default pattern and written back
        		  // through formatDate, so the event's date format follows formatDate rather than
        		  // the raw field.
        		  map.put("date", DateUtils.formatDate(DateUtils.parseDate(activity.flightInfo.getFlightDate(),DateUtils.getDefaultPattern())));
            	  Analytics.onEvent("android.status.detail.open", map);
              }
          }
      }else{
          AppUtils.showMessage(result.desc, myContext);
      }
      // Closes the pull-to-refresh header (as the _Refresh copy of this task does).
      activity.listFlightDetail.onRefreshComplete();
      super.onPostExecute(result);	
  }
}
