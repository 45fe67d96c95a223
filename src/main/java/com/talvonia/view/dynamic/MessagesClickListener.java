/*
 * Opens the subscribed-flight message list for the flight on screen. Before launching, it logs an
 * analytics event with the flight state and, for three known states, a click time. It then clears
 * the message badge and updates the light flag for this flight in the local database. All data
 * comes from the activity's flightInfo, which must be non-null.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.view.View;

import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.view.ticket.SubscribedFlightMessagesList;

import java.util.HashMap;

class MessagesClickListener
  implements View.OnClickListener
{
  private final Search_Dyna_Detail detail;

  MessagesClickListener(Search_Dyna_Detail detail)
  {
    this.detail = detail;
  }

  public void onClick(View view)
  {
    HashMap params = new HashMap();
    String status = this.detail.flightInfo.getFlightState();
    params.put("status", status);
    // The click time uses the expected departure for the planned state, the actual departure for
    // the departed state and the actual arrival for the arrived state. Any other state sends no
    // clicktime.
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
    Analytics.onEvent("android.status.detail.msglist", params);
    this.detail.layMsg.setBadgeText(null);
    // The database key uses the date with every hyphen removed, while the intent below carries the
    // same date unchanged.
    this.detail.databaseHelper.updateLightFlag(this.detail.flightInfo.getFlightNum(), this.detail.flightInfo.getDepAirport().getAirportCode(), this.detail.flightInfo.getArrAirport().getAirportCode(), this.detail.flightInfo.getMyDate().replace("-", ""));
    Intent intent = new Intent(this.detail, SubscribedFlightMessagesList.class);
    String flightId = this.detail.flightInfo.getFlightNum();
    intent.putExtra("flightId", flightId);
    String flightDate = this.detail.flightInfo.getMyDate();
    intent.putExtra("flightDate", flightDate);
    String dep = this.detail.flightInfo.getDepAirport().getAirportCode();
    intent.putExtra("dep", dep);
    String arr = this.detail.flightInfo.getArrAirport().getAirportCode();
    intent.putExtra("arr", arr);
    // The whole FlightInfo goes along as an extra, next to the separate id, date and airport
    // fields.
    intent.putExtra("flightInfo", this.detail.flightInfo);
    this.detail.startActivity(intent);
  }
}
