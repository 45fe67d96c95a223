/*
 * Click handler that opens the refund flow (flag 0 of startRefundOrChange), but only when the
 * loaded order detail carries refund information; otherwise the tap does nothing.
 */
package com.talvonia.view;

import android.view.View;

class TicketOrderDetailActivity$11
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$11(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.outer.mDetail.getRefund() != null)
      TicketOrderDetailActivity.startRefundOrChange(this.outer, 0);
  }
}
