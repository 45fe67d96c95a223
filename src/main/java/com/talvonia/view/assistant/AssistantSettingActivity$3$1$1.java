package com.talvonia.view.assistant;

import com.talvonia.network.task.ResultCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.Method;
import com.talvonia.view.smsservice.model.SmsResult;

import java.util.HashMap;
import java.util.Map;

class AssistantSettingActivity$3$1$1
  implements ResultCallback<SmsResult>
{
  final AssistantSettingActivity$3$1 confirmListener;

  AssistantSettingActivity$3$1$1(AssistantSettingActivity$3$1 param1)
  {
    this.confirmListener = param1;
  }

  @Override
  public void onResult(SmsResult paramSmsResult)
  {
    if (paramSmsResult != null)
    {
      if (paramSmsResult.code.equals("0"))
      {
        this.confirmListener.itemClickListener.activity.dbHelper.removeAllAssistant();
        Map localMap = new HashMap();
        localMap.put("flag", "0");
        AppUtils.sendBroadcast(this.confirmListener.itemClickListener.activity, "com.talvonia.view.ScanAssistantActivity.ACTION_DELETEALL_REGISTER", localMap, null);
        this.confirmListener.itemClickListener.activity.finish();
      }
      else
      {
        Method.showAlertDialog(paramSmsResult.message, this.confirmListener.itemClickListener.activity);
      }
    }
    // Runs on every path, including null and failure results.
    this.confirmListener.itemClickListener.activity.waitDialog.dismiss();
  }
}
