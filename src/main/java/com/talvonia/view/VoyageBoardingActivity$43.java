/*
 * Close handler that dismisses pendingDialog, the date wheel dialog, when it is set; if it is
 * null, the click does nothing.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$43
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$43(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    if (this.activity.pendingDialog != null)
      this.activity.pendingDialog.dismiss();
  }
}
