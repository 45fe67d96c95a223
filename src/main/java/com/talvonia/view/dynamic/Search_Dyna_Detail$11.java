/*
 * Toolbar click handler that logs a PeaceSms analytics event and then starts an SMSSafeTelTask
 * with the current flight's identifiers.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.Analytics;

import java.util.HashMap;

class Search_Dyna_Detail$11 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$11(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    HashMap eventParams = new HashMap();
    eventParams.put("action", "PeaceSms");
    Analytics.onEvent("android.status.detail.toolbar", eventParams);
    FlightInfo flightInfo = this.outer.flightInfo;
    // The four slots hold, in order, the flight number, the flight date, the departure airport
    // code and the arrival airport code.
    String[] taskParams = new String[4];
    taskParams[0] = flightInfo.getFlightNum();
    taskParams[1] = flightInfo.getMyDate();
    taskParams[2] = flightInfo.getDepAirport().getAirportCode();
    taskParams[3] = flightInfo.getArrAirport().getAirportCode();
    new Search_Dyna_Detail$SMSSafeTelTask(this.outer, this.outer, "").safeExecute(taskParams);
  }
}
