package com.talvonia.view.assistant;

import android.app.Dialog;
import android.view.View;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method3;

import java.util.HashMap;
import java.util.Map;

class AssistantOwnerInfoActivity$1$1
  implements View.OnClickListener
{
  final AssistantOwnerInfoActivity$1 listener;
  final Dialog dialog;

  AssistantOwnerInfoActivity$1$1(AssistantOwnerInfoActivity$1 param1, Dialog paramDialog)
  {
    this.listener = param1;
    this.dialog = paramDialog;
  }

  /**
   * Sets the stored name to an empty string. Then it broadcasts flag "0" so
   * AssistantSettingActivity relabels its third row, and finally closes this screen.
   */
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    Method3.setAssistantName(this.listener.activity, "");
    Map localMap = new HashMap();
    localMap.put("AssistantSet_Operation_Flag", "0");
    AppUtils.sendBroadcast(this.listener.activity, "com.talvonia.view.AssistantSettingActivity.ACTION_OPERATION_FLAG", localMap, null);
    Method.showAlertDialog("清除成功", this.listener.activity);
    this.listener.activity.finish();
  }
}
