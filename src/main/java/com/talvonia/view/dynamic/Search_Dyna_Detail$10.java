/*
 * Click handler for the message banner that acts on the ListMsg entry at the activity's current
 * index: it opens the entry's URL in an in-app web page, resolves the URL to another screen, or
 * shows the entry's text in a dialog with its buttons.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.MsgCenterWebActivity;

class Search_Dyna_Detail$10 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$10(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    AppUtils.trackEvent();
    // An index past the end of ListMsg is reset to 0 so the get calls below stay in range.
    if (this.outer.index >= this.outer.ListMsg.size())
      this.outer.index = 0;
    if (!TextUtils.isEmpty(this.outer.ListMsg.get(this.outer.index).getUrl()))
    {
      Analytics.logEvent("android.status.detail.ad.click");
      int actionType = ActionUtils.getActionType(this.outer.ListMsg.get(this.outer.index).getUrl());
      // Action type 5 opens the URL in MsgCenterWebActivity instead of resolving an intent.
      if (actionType == 5)
      {
        Intent webIntent = new Intent(this.outer, MsgCenterWebActivity.class);
        webIntent.putExtra("weixin_title", "FlightManager_AdWebView");
        webIntent.putExtra("weixin_weburl", this.outer.ListMsg.get(this.outer.index).getUrl());
        this.outer.startActivity(webIntent);
        return;
      }
      // Types 6 and -1 do nothing. Any other type is resolved to an intent, which is started only
      // when it is non-null.
      if ((actionType != 6) && (actionType != -1))
      {
        Intent actionIntent = ActionUtils.resolveIntent(this.outer, this.outer.ListMsg.get(this.outer.index).getUrl(), "", "");
        if (actionIntent != null)
          this.outer.startActivity(actionIntent);
        return;
      }
    }
    else
    {
      // An entry with no URL but with text is shown as a message dialog that carries the entry's
      // buttons.
      if (!TextUtils.isEmpty(this.outer.ListMsg.get(this.outer.index).getText()))
      {
        Search_Dyna_Detail activity = this.outer;
        String text = this.outer.ListMsg.get(this.outer.index).getText();
        activity.popDialog_Message(null, text, "", "", this.outer.ListMsg.get(this.outer.index).getBtns());
        return;
      }
    }
  }
}
