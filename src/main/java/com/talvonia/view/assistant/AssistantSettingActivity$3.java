package com.talvonia.view.assistant;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.InputTeleNum;

class AssistantSettingActivity$3
  implements AdapterView.OnItemClickListener
{
  final AssistantSettingActivity activity;

  AssistantSettingActivity$3(AssistantSettingActivity paramAssistantSettingActivity)
  {
    this.activity = paramAssistantSettingActivity;
  }

  /**
   * Dispatches by row position, so reordering settingItems in onCreate changes what each tap does.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    SettingItem localSettingItem = (SettingItem)this.activity.settingItems.get(paramInt);
    if (paramInt == 0)
    {
      // Flips the value, persists it, then refreshes the list. This keeps the checkbox and the
      // stored setting in agreement before the scan service is started or stopped.
      localSettingItem.checked = (!localSettingItem.checked);
      Method3.writeSettingAssistant(this.activity, localSettingItem.checked);
      this.activity.settingAdapter.notifyDataSetChanged();
      if (localSettingItem.checked)
        Method3.startScanSMSService(this.activity);
      else
        Method3.stopScanSMSService(this.activity);
    }
    else if (paramInt == 2)
    {
      // Branches on the title text, which the receiver updates when info is set or cleared.
      if (localSettingItem.title.equals("我的个人信息"))
      {
        Intent localIntent2 = new Intent(this.activity, AssistantOwnerInfoActivity.class);
        this.activity.startActivity(localIntent2);
      }
      else if (localSettingItem.title.equals("设置个人信息"))
      {
        // Logged-in users load owner info directly. Others go through phone-number login with the
        // assistant login type.
        if (this.activity.app.isLoggedIn())
        {
          new OwnerInfoLoader(this.activity, this.activity).load();
        }
        else
        {
          Intent localIntent1 = new Intent(this.activity, InputTeleNum.class);
          localIntent1.putExtra("Login_Type", InputTeleNum.LOGIN_TYPE_ASSISTANT);
          this.activity.startActivity(localIntent1);
        }
      }
    }
    else if (paramInt == 1)
    {
      // Here confirm is on 2131428153 and cancel on 2131428154.
      View localView = LayoutInflater.from(this.activity).inflate(2130903207, null);
      localView.findViewById(2131427389).setVisibility(8);
      TextView localTextView1 = (TextView)localView.findViewById(2131428066);
      localTextView1.setGravity(3);
      localTextView1.setText(Method2.ToDBC("确认要删除所有行程记录吗？"));
      Dialog localDialog = DialogHelper.showDialogInWindowCenterNotCloseBtn(localView);
      TextView localTextView2 = (TextView)localView.findViewById(2131428153);
      localTextView2.setText("确定");
      localTextView2.setOnClickListener(new AssistantSettingActivity$3$1(this, localDialog));
      localTextView2 = (TextView)localView.findViewById(2131428154);
      localTextView2.setText("取消");
      localTextView2.setOnClickListener(new AssistantSettingActivity$3$2(this, localDialog));
    }
  }
}
