/*
 * Attention click handler. It logs an analytics event with the airline, the departure and arrival
 * airport names, the activity's attentionSource and a time that depends on the flight state. It
 * then calls CommitAttention with "0".
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtil;

import java.util.HashMap;

class Search_Dyna_Detail$15 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$15(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    HashMap eventParams = new HashMap();
    eventParams.put("action", "关注");
    eventParams.put("airline", this.outer.flightInfo.getAirlineName());
    eventParams.put("from", this.outer.flightInfo.getDepAirport().getAirportName());
    eventParams.put("to", this.outer.flightInfo.getArrAirport().getAirportName());
    eventParams.put("statussource", this.outer.attentionSource);
    // Planned flights use the expected departure time, departed flights the actual departure and
    // arrived flights the actual arrival. Any other state adds no attentiontime.
    if (this.outer.flightInfo.getFlightState().trim().equals("计划"))
    {
      String attentionTime = AppUtil.formatStateTime(this.outer.flightInfo.getFlightDate() + " " + this.outer.flightInfo.getDepTimeExpected(), "计划");
      eventParams.put("attentiontime", attentionTime);
    }
    else if (this.outer.flightInfo.getFlightState().trim().equals("起飞"))
    {
      String attentionTime = AppUtil.formatStateTime(this.outer.flightInfo.getFlightDate() + " " + this.outer.flightInfo.getDepTimeActual(), "起飞");
      eventParams.put("attentiontime", attentionTime);
    }
    else if (this.outer.flightInfo.getFlightState().trim().equals("到达"))
    {
      String attentionTime = AppUtil.formatStateTime(this.outer.flightInfo.getFlightDate() + " " + this.outer.flightInfo.getArrTimeActual(), "到达");
      eventParams.put("attentiontime", attentionTime);
    }
    Analytics.trackEventWithParams("android.status.detail.attention.click", eventParams);
    // The event is logged before CommitAttention runs, so it is recorded whatever that call does.
    this.outer.CommitAttention("0");
  }
}
