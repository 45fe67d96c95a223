package com.talvonia.view.assistant;

import android.app.Dialog;
import android.view.View;

class AssistantSettingActivity$2
  implements View.OnClickListener
{
  final AssistantSettingActivity activity;
  final Dialog dialog;

  AssistantSettingActivity$2(AssistantSettingActivity paramAssistantSettingActivity, Dialog paramDialog)
  {
    this.activity = paramAssistantSettingActivity;
    this.dialog = paramDialog;
  }

  /**
   * The success dialog has a single button, and it only dismisses the dialog. The activity stays
   * open.
   */
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
