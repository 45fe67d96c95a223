/*
 * Click handler that asks the activity to show its delete dialog; it deletes nothing itself.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$29
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$29(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.showDeleteDialog();
  }
}
