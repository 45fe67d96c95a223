package com.talvonia.view.assistant;

import android.app.Dialog;
import android.view.View;

class AssistantOwnerInfoActivity$1$2
  implements View.OnClickListener
{
  final AssistantOwnerInfoActivity$1 listener;
  final Dialog dialog;

  AssistantOwnerInfoActivity$1$2(AssistantOwnerInfoActivity$1 param1, Dialog paramDialog)
  {
    this.listener = param1;
    this.dialog = paramDialog;
  }

  /**
   * Cancel only closes the dialog. The stored name and this screen are left as they are.
   */
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
