/*
 * Touch listener with the same press and release background handling as the other order detail
 * buttons. Only the drawable shown while pressed differs.
 */
package com.talvonia.view;

import android.view.MotionEvent;
import android.view.View;

class TicketOrderDetailActivity$12
  implements View.OnTouchListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$12(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    if (i == 0)
      paramView.setBackgroundResource(2130837700);
    else if ((i == 1) || (i == 3) || (i == 4))
      paramView.setBackgroundResource(2130839191);
    // Returning false lets the click listener on the same view still receive the gesture.
    return false;
  }
}
