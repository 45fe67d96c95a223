/*
 * Runnable that loads the ad URL into the activity's adWebView, taking the URL from the FlightInfo
 * captured at construction rather than from the activity's current flightInfo.
 */
package com.talvonia.view.dynamic;

import com.talvonia.httpdata.FlightInfo;

class Search_Dyna_Detail$23 implements Runnable
{
  final Search_Dyna_Detail outer;
  private final FlightInfo myObj;

  Search_Dyna_Detail$23(Search_Dyna_Detail activity, FlightInfo flightInfo)
  {
    this.outer = activity;
    this.myObj = flightInfo;
  }

  public void run()
  {
    this.outer.adWebView.loadAd(this.myObj.getMyAd().getUrl());
  }
}
