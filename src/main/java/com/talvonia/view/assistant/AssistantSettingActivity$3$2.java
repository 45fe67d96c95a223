package com.talvonia.view.assistant;

import android.app.Dialog;
import android.view.View;

class AssistantSettingActivity$3$2
  implements View.OnClickListener
{
  final AssistantSettingActivity$3 itemClickListener;
  final Dialog dialog;

  AssistantSettingActivity$3$2(AssistantSettingActivity$3 param3, Dialog paramDialog)
  {
    this.itemClickListener = param3;
    this.dialog = paramDialog;
  }

  /**
   * Cancel only closes the dialog. No request is sent and no records are touched.
   */
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
