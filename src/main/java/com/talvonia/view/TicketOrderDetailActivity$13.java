/*
 * Click handler that opens the change flow (flag 1 of startRefundOrChange), but only when the
 * loaded order detail carries change information; otherwise the tap does nothing.
 */
package com.talvonia.view;

import android.view.View;

class TicketOrderDetailActivity$13
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$13(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.outer.mDetail.getChange() != null)
      TicketOrderDetailActivity.startRefundOrChange(this.outer, 1);
  }
}
