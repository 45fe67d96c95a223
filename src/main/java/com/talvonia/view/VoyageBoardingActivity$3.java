/*
 * Click handler that asks the activity to show its bind-card dialog and does no other work on the
 * click.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$3
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$3(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.showBindCardDialog();
  }
}
