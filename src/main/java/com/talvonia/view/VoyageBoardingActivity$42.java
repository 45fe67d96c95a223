/*
 * Confirm handler for the time picker. It closes the dialog, sets timeChanged so the done handler
 * logs a change, and shows the selected hour and minute.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$42
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$42(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    if (this.activity.dateDialog != null)
      this.activity.dateDialog.dismiss();
    this.activity.timeChanged = true;
    // The two wheel options are joined with a colon, so hour option 08 and minute option 30 show
    // as 08:30.
    this.activity.timeValueText.setText(this.activity.hourOptions[this.activity.hourWheel.getCurrentItem()] + ":" + this.activity.minuteOptions[this.activity.minuteWheel.getCurrentItem()]);
  }
}
