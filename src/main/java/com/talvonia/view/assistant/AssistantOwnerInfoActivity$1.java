package com.talvonia.view.assistant;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method2;

class AssistantOwnerInfoActivity$1
  implements View.OnClickListener
{
  final AssistantOwnerInfoActivity activity;

  AssistantOwnerInfoActivity$1(AssistantOwnerInfoActivity paramAssistantOwnerInfoActivity)
  {
    this.activity = paramAssistantOwnerInfoActivity;
  }

  /**
   * Builds and shows the confirm-clear dialog. 8 is View.GONE and gravity 3 is Gravity.LEFT.
   */
  public void onClick(View paramView)
  {
    View localView = LayoutInflater.from(this.activity).inflate(2130903207, null);
    localView.findViewById(2131427389).setVisibility(8);
    TextView localTextView1 = (TextView)localView.findViewById(2131428066);
    localTextView1.setGravity(3);
    localTextView1.setText(Method2.ToDBC("清除信息后，将不再享受私人专属行程服务。确认清除您的个人信息吗？"));
    Dialog localDialog = DialogHelper.showDialogInWindowCenterNotCloseBtn(localView);
    TextView localTextView2 = (TextView)localView.findViewById(2131428154);
    // Confirm is bound to 2131428154 and cancel to 2131428153. AssistantSettingActivity$3 binds
    // these ids the other way round.
    localTextView2.setText("确认清除");
    localTextView2.setOnClickListener(new AssistantOwnerInfoActivity$1$1(this, localDialog));
    localTextView2 = (TextView)localView.findViewById(2131428153);
    localTextView2.setText("取消");
    localTextView2.setOnClickListener(new AssistantOwnerInfoActivity$1$2(this, localDialog));
  }
}
