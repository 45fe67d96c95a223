/*
 * Click handler that only dismisses the captured confirmation dialog. No check-in or cancel action
 * follows from this button.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class TicketOrderDetailActivity$25
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$confirmDialog;

  TicketOrderDetailActivity$25(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$confirmDialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.val$confirmDialog.dismiss();
  }
}
