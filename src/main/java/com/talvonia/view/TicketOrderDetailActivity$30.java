/*
 * Click handler that only dismisses the captured myDialog. No other state changes and no activity
 * is started from this button.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class TicketOrderDetailActivity$30
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$myDialog;

  TicketOrderDetailActivity$30(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog)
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
