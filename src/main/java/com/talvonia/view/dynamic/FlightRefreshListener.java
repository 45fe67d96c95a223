/*
 * Pull-to-refresh handler for the flight detail screen. It acts only when flightInfo is loaded: it
 * stops the message scroll, stamps the refresh start time on the activity in milliseconds, and
 * reruns the detail query with the refresh flag set.
 */
package com.talvonia.view.dynamic;

import com.talvonia.control.RefreshListener;

import java.util.Date;

class FlightRefreshListener
  implements RefreshListener
{
  private final Search_Dyna_Detail detail;

  FlightRefreshListener(Search_Dyna_Detail detail)
  {
    this.detail = detail;
  }

  public void onRefresh()
  {
    if (this.detail.flightInfo != null)
    {
      this.detail.stopMessageScroll();
      Search_Dyna_Detail activity = this.detail;
      long now = new Date().getTime();
      activity.refBtn_BeginTime = now;
      String flightNum = this.detail.flightInfo.getFlightNum();
      String cf = this.detail.flightInfo.getCf();
      String part = this.detail.flightInfo.getPart();
      String refresh = "true";
      String subscribeParam = this.detail.flightInfo.getSubscribeParam();
      // The subscribe parameter must split into at least two comma-separated parts. "A,B,C" gives
      // A and B and drops C, while "A" or "A," leaves one part and index 1 throws.
      String[] subscribeParts = subscribeParam.split(",");
      String firstParam = subscribeParts[0];
      String secondParam = subscribeParts[1];
      String myDate = this.detail.flightInfo.getMyDate();
      Search_Dyna_Detail.FlyIdSearchTask_Detail_Refresh refreshTask = this.detail.new FlyIdSearchTask_Detail_Refresh(this.detail);
      // The task reads these by position: flight number, cf, part, the refresh flag, both
      // subscribe parts and the date.
      String[] taskParams = new String[7];
      taskParams[0] = flightNum;
      taskParams[1] = cf;
      taskParams[2] = part;
      taskParams[3] = refresh;
      taskParams[4] = firstParam;
      taskParams[5] = secondParam;
      taskParams[6] = myDate;
      refreshTask.safeExecute(taskParams);
    }
  }
}
