/*
 * Click handler that only dismisses the captured myDialog. No refund, change or call action
 * follows from this button.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class TicketOrderDetailActivity$27
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$myDialog;

  TicketOrderDetailActivity$27(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$myDialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.val$myDialog.dismiss();
  }
}
