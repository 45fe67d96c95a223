/*
 * Cancel handler for the time picker dialog: it closes dateDialog when set, and leaves timeChanged
 * and the shown time untouched.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$41
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$41(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    if (this.activity.dateDialog != null)
      this.activity.dateDialog.dismiss();
  }
}
