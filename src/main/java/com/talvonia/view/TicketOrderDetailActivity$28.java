/*
 * Click handler for a phone menu entry. It dismisses the activity's mPhoneDialog and places a call
 * to the captured number.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.utility.method.AppUtils;

class TicketOrderDetailActivity$28
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final String val$number;

  TicketOrderDetailActivity$28(TicketOrderDetailActivity paramTicketOrderDetailActivity, String paramString)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$number = paramString;
  }

  @Override
  public void onClick(View paramView)
  {
    this.outer.mPhoneDialog.dismiss();
    String str = this.val$number;
    // Dashes are removed before dialling, so "12-34" becomes "1234"; spaces and other characters
    // stay as they are.
    AppUtils.callPhone(this.outer, str.replaceAll("-", ""), "TicketOrderDetailActivity");
  }
}
