/*
 * Chains a second flip onto a finished animation by posting a FlipRunnable for the same view and
 * center point.
 */
package com.talvonia.view.dynamic;

import android.view.View;
import android.view.animation.Animation;

class FlipAnimationListener
  implements Animation.AnimationListener
{
  private final float centerX;
  private final float centerY;
  private final View view;

  FlipAnimationListener(View view, float centerX, float centerY)
  {
    this.view = view;
    this.centerX = centerX;
    this.centerY = centerY;
  }

  public void onAnimationEnd(Animation animation)
  {
    float x = this.centerX;
    float y = this.centerY;
    View target = this.view;
    FlipRunnable flipRunnable = new FlipRunnable(x, y, target);
    // Posting puts the new animation on the view's message queue, so it starts later rather than
    // inside the end callback of the running one.
    this.view.post(flipRunnable);
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  public void onAnimationStart(Animation animation)
  {
  }
}
