/*
 * Broadcast receiver that, for any intent, stops the activity's message scroll and then, when
 * flightInfo is non-null, passes it to UpdateMsg.
 */
package com.talvonia.view.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Search_Dyna_Detail$1 extends BroadcastReceiver
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$1(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    this.outer.stopMessageScroll();
    if (this.outer.flightInfo != null)
      this.outer.UpdateMsg(this.outer.flightInfo);
  }
}
