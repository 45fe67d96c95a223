/*
 * Click handler that shows the time picker view in a bottom dialog and keeps it in dateDialog,
 * which the picker's cancel and confirm handlers dismiss.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$8
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$8(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.dateDialog = this.activity.pickerHelper.showFromBottomDialog(this.activity.timePickerView);
  }
}
