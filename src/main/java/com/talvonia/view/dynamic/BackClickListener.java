/*
 * Handles the back button of the Search_Dyna_Detail screen. After the shared back bookkeeping, it
 * either brings up Main or broadcasts a request for attended flights when flightNoAttention is
 * set. In every case it then finishes the detail activity.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvonia.utility.ActivityNames;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.Main;

import java.util.Map;

class BackClickListener
  implements View.OnClickListener
{
  private final Search_Dyna_Detail detail;

  BackClickListener(Search_Dyna_Detail detail)
  {
    this.detail = detail;
  }

  public void onClick(View view)
  {
    AppUtil.onPageBack(this.detail);
    FlightManagerApplication application = (FlightManagerApplication)this.detail.getApplication();
    // The Main branch needs a non-empty serial that starts with the name registered for this class
    // in ActivityNames.pageNames, so the map must hold that key.
    String pageInSerial = application.getPageInSerial("activity");
    Map pageNames = ActivityNames.pageNames;
    String detailPageName = (String)pageNames.get("com.talvonia.view.dynamic.Search_Dyna_Detail");
    if ((pageInSerial.length() > 0) && (pageInSerial.startsWith(detailPageName)))
    {
      Intent intent = new Intent(this.detail, Main.class);
      intent.setFlags(67108864);
      this.detail.startActivity(intent);
    }
    else if (this.detail.flightNoAttention)
    {
      Map extras = null;
      Bundle bundle = null;
      AppUtils.sendBroadcast(this.detail, "com.talvonia.view.Search_Dynamic.GET_ATTENTION_FLIGHT", extras, bundle);
    }
    // Runs on every path, so the detail screen always closes after the click, whichever branch ran
    // above.
    this.detail.finish();
  }
}
