/*
 * Runnable that refreshes the order by running a FetchTicketOrderDetailTask for the current order
 * id, built with the activity's mContext.
 */
package com.talvonia.view;

import android.text.TextUtils;

class TicketOrderDetailActivity$16
  implements Runnable
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$16(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void run()
  {
    // A null or empty order id gives nothing to look up, so no task is created.
    if (!TextUtils.isEmpty(this.outer.mDetail.getOrderId()))
    {
      TicketOrderDetailActivity$FetchTicketOrderDetailTask localFetchTicketOrderDetailTask = new TicketOrderDetailActivity$FetchTicketOrderDetailTask(this.outer, this.outer.mContext);
      // The order id is the single string parameter passed to the task through safeExecute.
      String[] arrayOfString = new String[1];
      arrayOfString[0] = this.outer.mDetail.getOrderId();
      localFetchTicketOrderDetailTask.safeExecute(arrayOfString);
    }
  }
}
