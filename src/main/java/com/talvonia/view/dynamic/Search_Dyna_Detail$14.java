/*
 * Refresh click handler for the flight detail screen. It logs an analytics event with the
 * subscription state, the flight state and a time that depends on that state. It then disables the
 * button, stops the message scroll, starts the list's refresh animation and records the start
 * time. In list mode 1 it also updates the refresh header from the last refresh time. Finally it
 * launches a refresh search task with the flight's identifiers.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.utility.method.AppUtils;

import java.util.Date;
import java.util.HashMap;

class Search_Dyna_Detail$14 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$14(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    // With no flight loaded, the click does nothing at all, and the button stays enabled.
    if (this.outer.flightInfo != null)
    {
      HashMap eventParams = new HashMap();
      String attention;
      if (this.outer.flightInfo.isShowSubscribedImg())
        attention = "已订阅";
      else
        attention = "未订阅";
      eventParams.put("isattention", attention);
      eventParams.put("status", this.outer.flightInfo.getFlightState());
      // Only the planned, departed and arrived states add clicktime. Each uses the flight date
      // plus the matching expected or actual time, and any other state leaves the key out.
      if (this.outer.flightInfo.getFlightState().trim().equals("计划"))
      {
        String clickTime = AppUtil.formatStateTime(this.outer.flightInfo.getFlightDate() + " " + this.outer.flightInfo.getDepTimeExpected(), "计划");
        eventParams.put("clicktime", clickTime);
      }
      else if (this.outer.flightInfo.getFlightState().trim().equals("起飞"))
      {
        String clickTime = AppUtil.formatStateTime(this.outer.flightInfo.getFlightDate() + " " + this.outer.flightInfo.getDepTimeActual(), "起飞");
        eventParams.put("clicktime", clickTime);
      }
      else if (this.outer.flightInfo.getFlightState().trim().equals("到达"))
      {
        String clickTime = AppUtil.formatStateTime(this.outer.flightInfo.getFlightDate() + " " + this.outer.flightInfo.getArrTimeActual(), "到达");
        eventParams.put("clicktime", clickTime);
      }
      eventParams.put("flightdate", DateUtils.formatDate(DateUtils.parseDate(this.outer.flightInfo.getFlightDate(), DateUtils.getDatePattern())));
      Analytics.trackEvent("android.status.detail.refresh", eventParams);
      view.setEnabled(false);
      this.outer.stopMessageScroll();
      this.outer.listFlightDetail.startRefresh();
      // Stores the start of this refresh on the activity, in epoch milliseconds.
      this.outer.refBtn_BeginTime = new Date().getTime();
      if (this.outer.listFlightDetail.getMode() == 1)
      {
        if (AppUtils.getLastRefreshTime(this.outer) > 0L)
        {
          double elapsed = ActionUtils.elapsedSince(AppUtils.getLastRefreshTime(this.outer));
          // An elapsed value of 1.0 or more sets header state 1 and stamps the current time.
          // Anything smaller sets state 0.
          if (elapsed >= 1.0D)
          {
            this.outer.listFlightDetail.getRefreshHeader().setState(1);
            this.outer.listFlightDetail.getRefreshHeader().setRefreshTime(DateUtils.getCurrentTime());
          }
          else
          {
            this.outer.listFlightDetail.getRefreshHeader().setState(0);
          }
        }
        else
        {
          // When no last-refresh time is stored (0 or less), the current time is saved instead and
          // the header is left as it is.
          AppUtils.setLastRefreshTime(this.outer, new Date().getTime());
        }
      }
      String flightNum = this.outer.flightInfo.getFlightNum();
      String cf = this.outer.flightInfo.getCf();
      String part = this.outer.flightInfo.getPart();
      // getSubscribeParam must hold at least two comma-separated fields. With fewer, reading slot
      // 1 below throws ArrayIndexOutOfBoundsException.
      String[] subscribeParams = this.outer.flightInfo.getSubscribeParam().split(",");
      String[] taskParams = new String[7];
      taskParams[0] = flightNum;
      taskParams[1] = cf;
      taskParams[2] = part;
      // Slot 3 is the literal "true", slots 4 and 5 take the two subscription fields, and slot 6
      // takes the flight's date.
      taskParams[3] = "true";
      taskParams[4] = subscribeParams[0];
      taskParams[5] = subscribeParams[1];
      taskParams[6] = this.outer.flightInfo.getMyDate();
      new Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh(this.outer, this.outer).safeExecute(taskParams);
    }
  }
}
