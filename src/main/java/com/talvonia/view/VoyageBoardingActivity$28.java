/*
 * Click handler that asks the activity to switch its view state to 1, leaving the meaning of that
 * state to updateViewState.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$28
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$28(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.updateViewState(1);
  }
}
