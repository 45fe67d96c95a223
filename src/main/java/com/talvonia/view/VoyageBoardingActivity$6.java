package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$6
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$6(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    // Keeps the date wheel dialog in pendingDialog so its close button can dismiss it.
    this.activity.pendingDialog = this.activity.listDialogHelper.showFromBottomDialog(this.activity.datePickerView);
  }
}
