/*
 * Click handler that opens the order's cash-back page: it builds a web intent through ActionUtils
 * and starts it from the detail activity.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;

import com.talvonia.utility.method.ActionUtils;

class TicketOrderDetailActivity$15
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$15(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // The URL is read from mDetail at click time, so it reflects the most recently loaded order
    // detail.
    Intent localIntent = ActionUtils.createWebIntent(this.outer, this.outer.mDetail.getCashBackUrl(), "FlightManager_AdWebView", "");
    this.outer.startActivity(localIntent);
  }
}
