/*
 * Animation listener that acts only when its animation ends, passing its VoyageBoardingActivity
 * and the value 3 to VoyageBoardingActivity.access$13300; start and repeat events do nothing.
 */
package com.talvonia.view;

import android.view.animation.Animation;

class VoyageBoardingActivity$9
  implements Animation.AnimationListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$9(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onAnimationEnd(Animation paramAnimation)
  {
    VoyageBoardingActivity.access$13300(this.activity, 3);
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
  }
}
