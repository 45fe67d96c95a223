/*
 * Click handler in the bind-card dialog. It records the first bind-card prompt, closes the dialog,
 * then sends a logged-out user to phone input and a logged-in user without a bound card to the
 * credential editor. A logged-in user who already has a card is shown no screen.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;

import com.talvonia.utility.method.Method3;
import com.talvonia.view.credential.EditUnBindingCredentialInfoActivity;

class VoyageBoardingActivity$36
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$36(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    // Recorded before any branch, so it happens whichever screen follows.
    Method3.setFirstToastUserBindCard(this.activity.getApplicationContext());
    this.activity.dismissDialog(this.activity.bindCardDialog);
    if (!this.activity.isLoggedIn())
      this.activity.openPhoneInput();
    else if (!this.activity.isCardBound())
      this.activity.startActivity(new Intent(this.activity, EditUnBindingCredentialInfoActivity.class));
  }
}
