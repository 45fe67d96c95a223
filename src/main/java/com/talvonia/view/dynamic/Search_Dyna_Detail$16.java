/*
 * Airport click handler that the departure and arrival blocks share, with the end chosen by the
 * view's String tag: "0" is departure and "1" is arrival. When the flight has a URL for that end,
 * TrainDownLoadActivity opens with it. Otherwise AirportPracticalActivity opens with the airport's
 * name, code and terminal code, plus fixed type and source extras. An airport-open event is then
 * logged for every tag, and it carries the airport name only when the airport screen was opened.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.train.TrainDownLoadActivity;
import com.talvonia.utility.Analytics;
import com.talvonia.view.AirportPracticalActivity;

import java.util.HashMap;

class Search_Dyna_Detail$16 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$16(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    // The tag must be a String. A tag of any other type fails the cast, and a null tag throws on
    // equals.
    String tag = (String)view.getTag();
    String airportName;
    if (tag.equals("0"))
    {
      if (!TextUtils.isEmpty(this.outer.flightInfo.getSurl()))
      {
        Intent downloadIntent = new Intent(this.outer, TrainDownLoadActivity.class);
        downloadIntent.putExtra("TrainDownLoadActivity_Flag", 1);
        downloadIntent.putExtra("TrainDownLoadActivity_Url", this.outer.flightInfo.getSurl());
        this.outer.startActivity(downloadIntent);
        airportName = null;
      }
      else
      {
        airportName = this.outer.flightInfo.getDepAirport().getAirportName();
        Intent airportIntent = new Intent(this.outer, AirportPracticalActivity.class);
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME", this.outer.flightInfo.getDepAirport().getAirportName());
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE", this.outer.flightInfo.getDepAirport().getAirportCode());
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_TERMINALCODE", this.outer.flightInfo.getShzcode());
        // The type is "launch" for departure and "landing" for arrival. FROM and ISFROMMAIN have
        // the same fixed values in both branches.
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_TYPE", "launch");
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_FROM", "status");
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_ISFROMMAIN", "2");
        // Only the departure branch passes a boarding gate, and only when getBoard is not the
        // empty string.
        if (!this.outer.flightInfo.getBoard().equals(""))
          airportIntent.putExtra("boardingGate", this.outer.flightInfo.getBoard());
        this.outer.startActivity(airportIntent);
      }
    }
    else if (tag.equals("1"))
    {
      if (!TextUtils.isEmpty(this.outer.flightInfo.getEurl()))
      {
        Intent downloadIntent = new Intent(this.outer, TrainDownLoadActivity.class);
        downloadIntent.putExtra("TrainDownLoadActivity_Flag", 1);
        downloadIntent.putExtra("TrainDownLoadActivity_Url", this.outer.flightInfo.getEurl());
        this.outer.startActivity(downloadIntent);
        airportName = null;
      }
      else
      {
        airportName = this.outer.flightInfo.getArrAirport().getAirportName();
        Intent airportIntent = new Intent(this.outer, AirportPracticalActivity.class);
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME", this.outer.flightInfo.getArrAirport().getAirportName());
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE", this.outer.flightInfo.getArrAirport().getAirportCode());
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_TERMINALCODE", this.outer.flightInfo.getEhzcode());
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_TYPE", "landing");
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_FROM", "status");
        airportIntent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_ISFROMMAIN", "2");
        this.outer.startActivity(airportIntent);
      }
    }
    else
    {
      // Any other tag opens nothing but still logs the event, with a null airport.
      airportName = null;
    }
    HashMap eventParams = new HashMap();
    eventParams.put("from", "statusdetail");
    // airportName is null whenever the download screen was opened or the tag was not recognised.
    eventParams.put("airport", airportName);
    Analytics.onEvent("android.airport.open", eventParams);
  }
}
