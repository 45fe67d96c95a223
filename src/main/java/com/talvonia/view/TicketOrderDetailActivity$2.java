/*
 * Broadcast receiver that reloads the order detail whenever any broadcast arrives, as long as an
 * order detail has already been loaded.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TicketOrderDetailActivity$2 extends BroadcastReceiver
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$2(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // A null mDetail means no order id is known yet, so the broadcast is ignored.
    if (this.outer.mDetail != null)
    {
      // The activity itself serves as the task's context here. The order id is not checked for
      // emptiness before the fetch.
      TicketOrderDetailActivity$FetchTicketOrderDetailTask localFetchTicketOrderDetailTask = new TicketOrderDetailActivity$FetchTicketOrderDetailTask(this.outer, this.outer);
      String[] arrayOfString = new String[1];
      arrayOfString[0] = this.outer.mDetail.getOrderId();
      localFetchTicketOrderDetailTask.safeExecute(arrayOfString);
    }
  }
}
