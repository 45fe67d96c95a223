/*
 * Long-click listener that opens the activity's copy dialog for a ticket text, anchored to that
 * text's container view.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.TextView;

class TicketOrderDetailActivity$17
  implements View.OnLongClickListener
{
  final TicketOrderDetailActivity outer;
  /**
   * Both views are captured when the listener is built. The text is read on each long press, so
   * the copy shows whatever the view holds at that moment.
   */
  private final View val$tkgetTxtContainer;
  private final TextView val$tkgetTxt;

  TicketOrderDetailActivity$17(TicketOrderDetailActivity paramTicketOrderDetailActivity, View paramView, TextView paramTextView)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$tkgetTxtContainer = paramView;
    this.val$tkgetTxt = paramTextView;
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    this.outer.showCopyDialog(this.val$tkgetTxtContainer, this.val$tkgetTxt.getText());
    // Returning false reports the long click as not handled.
    return false;
  }
}
