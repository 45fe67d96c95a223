/*
 * Looks up the drawable field named circle_ plus index by reflection, so index 3 gives circle_3,
 * and sets it as the top card background; if the lookup fails, the exception is swallowed and the
 * background stays unchanged.
 */
package com.talvonia.view;

class VoyageBoardingActivity$39
  implements Runnable
{
  final VoyageBoardingActivity activity;
  final int index;

  VoyageBoardingActivity$39(VoyageBoardingActivity paramVoyageBoardingActivity, int paramInt)
  {
    this.activity = paramVoyageBoardingActivity;
    this.index = paramInt;
  }

  public void run()
  {
    try
    {
      int i = R.drawable.class.getDeclaredField("circle_" + this.index).getInt(this);
      this.activity.topCardLayout.setBackgroundResource(i);
    }
    catch (Exception localException)
    {
    }
  }
}
