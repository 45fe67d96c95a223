/*
 * Confirm handler for a typed confirmation dialog. It closes the dialog, then starts check-in or
 * cancel check-in according to the ClickType captured when the handler was built.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class TicketOrderDetailActivity$24
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$confirmDialog;
  private final TicketOrderDetailActivity$ClickType val$type;

  TicketOrderDetailActivity$24(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog, TicketOrderDetailActivity$ClickType paramClickType)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$confirmDialog = paramDialog;
    this.val$type = paramClickType;
  }

  @Override
  public void onClick(View paramView)
  {
    this.val$confirmDialog.dismiss();
    // The type is fixed at construction, not read from the activity. Any type other than Checkin
    // or CancelCheckin only closes the dialog.
    if (this.val$type == TicketOrderDetailActivity$ClickType.Checkin)
      this.outer.startCheckin();
    else if (this.val$type == TicketOrderDetailActivity$ClickType.CancelCheckin)
      this.outer.startCancelCheckin();
  }
}
