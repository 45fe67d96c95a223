/*
 * Click handler that only dismisses the captured confirmation dialog, so declining leaves the
 * order and check-in state unchanged.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class TicketOrderDetailActivity$23
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$confirmDialog;

  TicketOrderDetailActivity$23(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$confirmDialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    // Nothing runs after the dismiss, and no click type is consulted.
    this.val$confirmDialog.dismiss();
  }
}
