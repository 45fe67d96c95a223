/*
 * Opens the punctuality analysis for the flight on screen. It first logs an analytics event
 * describing the flight, then runs PlaneZDAnalysisTask with the activity's flight number, date and
 * route codes. Everything is read from the activity, and flightInfo must be non-null.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.DateUtils;

import java.util.HashMap;

class PunctualityClickListener
  implements View.OnClickListener
{
  private final Search_Dyna_Detail detail;

  PunctualityClickListener(Search_Dyna_Detail detail)
  {
    this.detail = detail;
  }

  public void onClick(View view)
  {
    HashMap params = new HashMap();
    String flightStatus = this.detail.flightInfo.getFlightState();
    params.put("flightstatus", flightStatus);
    // The date is parsed with the default pattern and formatted again, so the event gets it in
    // normalized form.
    String date = DateUtils.formatDate(DateUtils.parseDate(this.detail.flightInfo.getFlightDate(), DateUtils.getDefaultPattern()));
    params.put("date", date);
    String attentioned;
    // Subscription is reported as "1" or "0" here, not as the text labels the more-menu events
    // use.
    if (this.detail.flightInfo.isShowSubscribedImg())
      attentioned = "1";
    else
      attentioned = "0";
    params.put("attentioned", attentioned);
    // Only the planned, departed and arrived states add a clicktime, each from the matching
    // expected or actual time.
    if (this.detail.flightInfo.getFlightState().trim().equals("计划"))
    {
      String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getDepTimeExpected();
      String clickTime = AppUtil.getClickTime(dateTime, "计划");
      params.put("clicktime", clickTime);
    }
    else if (this.detail.flightInfo.getFlightState().trim().equals("起飞"))
    {
      String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getDepTimeActual();
      String clickTime = AppUtil.getClickTime(dateTime, "起飞");
      params.put("clicktime", clickTime);
    }
    else if (this.detail.flightInfo.getFlightState().trim().equals("到达"))
    {
      String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getArrTimeActual();
      String clickTime = AppUtil.getClickTime(dateTime, "到达");
      params.put("clicktime", clickTime);
    }
    Analytics.onEvent("android.status.detail.punctuality.open", params);
    Search_Dyna_Detail$PlaneZDAnalysisTask analysisTask = new Search_Dyna_Detail$PlaneZDAnalysisTask(this.detail, this.detail, "正在查询准点率……");
    // Four positional parameters: number, date, begin code and end code. Unlike PlaneTypeTask,
    // there is no flyMode.
    String[] taskParams = new String[4];
    taskParams[0] = this.detail.flyNo;
    taskParams[1] = this.detail.flyDate;
    taskParams[2] = this.detail.beginCode;
    taskParams[3] = this.detail.endCode;
    analysisTask.safeExecute(taskParams);
  }
}
