/*
 * Cancel handler for a dialog it receives in its constructor: it closes that dialog and does
 * nothing more, so no event is logged and nothing is deleted.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class VoyageBoardingActivity$31
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;
  final Dialog dialog;

  VoyageBoardingActivity$31(VoyageBoardingActivity paramVoyageBoardingActivity, Dialog paramDialog)
  {
    this.activity = paramVoyageBoardingActivity;
    this.dialog = paramDialog;
  }

  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
