/*
 * Click handler that only dismisses the captured exitDialog. It makes no config change and starts
 * no activity.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class TicketOrderDetailActivity$20
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$exitDialog;

  TicketOrderDetailActivity$20(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$exitDialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.val$exitDialog.dismiss();
  }
}
