/*
 * Click handler in the bind-card dialog that closes that dialog through the activity and then
 * opens capture, in that order.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$35
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$35(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.dismissDialog(this.activity.bindCardDialog);
    this.activity.openCapture();
  }
}
