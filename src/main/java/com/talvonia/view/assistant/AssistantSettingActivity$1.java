package com.talvonia.view.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvonia.utility.method.AppUtils;

import java.util.HashMap;
import java.util.Map;

class AssistantSettingActivity$1 extends BroadcastReceiver
{
  final AssistantSettingActivity activity;

  AssistantSettingActivity$1(AssistantSettingActivity paramAssistantSettingActivity)
  {
    this.activity = paramAssistantSettingActivity;
  }

  /**
   * Senders must include the flag extra, because equals is called on it directly.
   * settingItems.get(2) relies on onCreate always adding three rows.
   */
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // "1": personal info was set, "0": personal info was cleared
    String str = paramIntent.getStringExtra("AssistantSet_Operation_Flag");
    if (str.equals("1"))
    {
      ((SettingItem)this.activity.settingItems.get(2)).title = "我的个人信息";
      this.activity.showSuccessDialog();
    }
    else if (str.equals("0"))
    {
      ((SettingItem)this.activity.settingItems.get(2)).title = "设置个人信息";
    }
    // Sent for every flag value, including unrecognised ones.
    Map localMap = new HashMap();
    localMap.put("flag", "1");
    AppUtils.sendBroadcast(this.activity, "com.talvonia.view.ScanAssistantActivity.ACTION_DELETEALL_REGISTER", localMap, null);
    this.activity.settingAdapter.notifyDataSetInvalidated();
  }
}
