/*
 * Confirm handler for the first cancel check-in prompt. It closes that dialog, then shows the
 * selected check-in's tip in a second confirmation if one exists, or starts cancelling at once.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

class TicketOrderDetailActivity$22
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$confirmDialog;

  TicketOrderDetailActivity$22(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$confirmDialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.val$confirmDialog.dismiss();
    String str = this.outer.mSelectedCheckin.getTip();
    // With a tip, the cancel waits for the CancelCheckin-typed confirmation instead of starting
    // here.
    if (!TextUtils.isEmpty(str))
    {
      this.outer.showConfirmDialog(str, TicketOrderDetailActivity$ClickType.CancelCheckin);
      return;
    }
    this.outer.startCancelCheckin();
  }
}
