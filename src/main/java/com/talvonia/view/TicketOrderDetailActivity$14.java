/*
 * Touch listener that shows its own pressed drawable on touch down and restores the shared normal
 * background when the touch lifts, is cancelled or moves outside.
 */
package com.talvonia.view;

import android.view.MotionEvent;
import android.view.View;

class TicketOrderDetailActivity$14
  implements View.OnTouchListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$14(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    if (i == 0)
      paramView.setBackgroundResource(2130837705);
    else if ((i == 1) || (i == 3) || (i == 4))
      paramView.setBackgroundResource(2130839191);
    // The event is not consumed, so click handling on this view is unaffected.
    return false;
  }
}
