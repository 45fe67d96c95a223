/*
 * Broadcast receiver that closes the owning order detail activity whenever it gets any broadcast,
 * without reading the intent's action or extras.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TicketOrderDetailActivity$1 extends BroadcastReceiver
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$1(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.outer.finish();
  }
}
