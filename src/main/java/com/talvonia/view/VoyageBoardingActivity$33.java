/*
 * Click handler that opens the phone number input screen with LOGIN_TYPE_VOYAGE under the
 * Login_Type extra; this activity is not finished, so it stays open beneath.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;

class VoyageBoardingActivity$33
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$33(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, InputTeleNum.class);
    localIntent.putExtra("Login_Type", InputTeleNum.LOGIN_TYPE_VOYAGE);
    this.activity.startActivity(localIntent);
  }
}
