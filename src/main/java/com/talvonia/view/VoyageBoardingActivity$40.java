/*
 * Looks up the drawable field named circle_ plus index by reflection, so index 5 gives circle_5,
 * and sets it on the bottom card; if the lookup fails, the background is left as it was.
 */
package com.talvonia.view;

class VoyageBoardingActivity$40
  implements Runnable
{
  final VoyageBoardingActivity activity;
  final int index;

  VoyageBoardingActivity$40(VoyageBoardingActivity paramVoyageBoardingActivity, int paramInt)
  {
    this.activity = paramVoyageBoardingActivity;
    this.index = paramInt;
  }

  public void run()
  {
    try
    {
      int i = R.drawable.class.getDeclaredField("circle_" + this.index).getInt(this);
      this.activity.bottomCardLayout.setBackgroundResource(i);
    }
    catch (Exception localException)
    {
    }
  }
}
