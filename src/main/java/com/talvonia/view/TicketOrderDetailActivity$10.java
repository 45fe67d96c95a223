/*
 * Touch listener that switches a view between a pressed background and a shared normal background
 * as a finger goes down and comes back up.
 */
package com.talvonia.view;

import android.view.MotionEvent;
import android.view.View;

class TicketOrderDetailActivity$10
  implements View.OnTouchListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$10(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    // pressed background on down, normal background on up, cancel or outside
    if (i == 0)
      paramView.setBackgroundResource(2130837707);
    else if ((i == 1) || (i == 3) || (i == 4))
      paramView.setBackgroundResource(2130839191);
    // Any other action, such as a move, keeps the current background. Returning false leaves the
    // event unconsumed, so the view's click listener still fires.
    return false;
  }
}
