/*
 * Confirm handler for the refund or change dialog. After closing the dialog, the captured flag
 * picks the refund or change info from mDetail. If that info holds a phone number, the activity's
 * phone menu is shown. Otherwise RefundOrChangeTicketActivity is started with the whole order
 * detail and the same flag.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.view.ticket.RefundOrChangeTicketActivity;

class TicketOrderDetailActivity$26
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$myDialog;
  private final int val$flag;

  TicketOrderDetailActivity$26(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog, int paramInt)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$myDialog = paramDialog;
    this.val$flag = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    this.val$myDialog.dismiss();
    // flag 0: refund, flag 1: change; a phone number means call instead of the form
    if (this.val$flag == 0)
    {
      if (!TextUtils.isEmpty(this.outer.mDetail.getRefund().getTel()))
      {
        this.outer.showDialogMenu(this.outer.mDetail.getRefund().getTel());
      }
      else
      {
        Intent localIntent1 = new Intent();
        localIntent1.setClass(this.outer, RefundOrChangeTicketActivity.class);
        // The full order detail is passed as an intent extra, so its type has to be one that
        // putExtra can carry. The next screen receives the same flag value, here 0.
        localIntent1.putExtra("order_detail", this.outer.mDetail);
        localIntent1.putExtra("refund_or_change_flag", 0);
        this.outer.startActivity(localIntent1);
      }
    }
    // These are two separate ifs, but one flag value can match only one of them. A flag other than
    // 0 or 1 does nothing beyond the dismiss.
    if (this.val$flag == 1)
    {
      if (!TextUtils.isEmpty(this.outer.mDetail.getChange().getTel()))
      {
        this.outer.showDialogMenu(this.outer.mDetail.getChange().getTel());
      }
      else
      {
        Intent localIntent3 = new Intent();
        localIntent3.setClass(this.outer, RefundOrChangeTicketActivity.class);
        localIntent3.putExtra("order_detail", this.outer.mDetail);
        localIntent3.putExtra("refund_or_change_flag", 1);
        this.outer.startActivity(localIntent3);
      }
    }
  }
}
