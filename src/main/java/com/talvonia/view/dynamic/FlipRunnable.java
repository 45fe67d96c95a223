/*
 * Starts a half-second FlipAnimation on a view, built with -90 and 0 as its first values and the
 * stored center, using a decelerating pace and keeping its end state.
 */
package com.talvonia.view.dynamic;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.talvonia.control.FlipAnimation;

class FlipRunnable
  implements Runnable
{
  private final float centerX;
  private final float centerY;
  private final View view;

  FlipRunnable(float centerX, float centerY, View view)
  {
    this.centerX = centerX;
    this.centerY = centerY;
    this.view = view;
  }

  public void run()
  {
    FlipAnimation flipAnimation = new FlipAnimation(-90.0F, 0.0F, this.centerX, this.centerY, 0.0F, false, 0);
    flipAnimation.setDuration(500L);
    // Fill-after keeps the view at the animation's final transform instead of snapping back when
    // the animation ends.
    flipAnimation.setFillAfter(true);
    DecelerateInterpolator interpolator = new DecelerateInterpolator();
    flipAnimation.setInterpolator(interpolator);
    this.view.startAnimation(flipAnimation);
  }
}
