/*
 * Confirm handler for a dialog passed in at construction. It closes that dialog and logs a delete
 * event, and when a boarding is loaded it deletes that boarding by id in a background task.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

import com.talvonia.utility.Analytics;

import java.util.HashMap;
import java.util.Map;

class VoyageBoardingActivity$30
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;
  final Dialog dialog;

  VoyageBoardingActivity$30(VoyageBoardingActivity paramVoyageBoardingActivity, Dialog paramDialog)
  {
    this.activity = paramVoyageBoardingActivity;
    this.dialog = paramDialog;
  }

  public void onClick(View paramView)
  {
    // The dialog is closed and the event logged even when no boarding is loaded.
    this.dialog.dismiss();
    Map<String, String> localMap = new HashMap<String, String>();
    localMap.put("type", "delete");
    Analytics.onEvent("android.pass.detail.operation", localMap);
    // The id is the single argument sent to the task.
    if (this.activity.boarding != null)
      new DeleteBoardingTask(this.activity, this.activity, "\u6b63\u5728\u5220\u9664\u767b\u673a\u724c\u2026\u2026").safeExecute(new String[] { this.activity.boarding.getId() });
  }
}
