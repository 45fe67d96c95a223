/*
 * Touch intercept rule for the list. It returns true when position 0 is the first visible item and
 * its top edge is not above the list's top.
 */
package com.talvonia.view;

import android.view.MotionEvent;
import android.view.View;

import com.talvonia.control.OnInterceptTouchListener;

class VoyageBoardingActivity$5
  implements OnInterceptTouchListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$5(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  // Intercept only while the list is scrolled to its very top
  @Override
  public boolean shouldIntercept(MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    if (this.activity.listView.getFirstVisiblePosition() == 0)
    {
      View localView = this.activity.listView.getChildAt(0);
      // An empty list has no child 0, so the check returns false and nothing is intercepted.
      if ((localView != null) && (localView.getTop() >= 0))
        bool = true;
    }
    return bool;
  }
}
