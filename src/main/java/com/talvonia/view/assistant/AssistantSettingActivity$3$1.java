package com.talvonia.view.assistant;

import android.app.Dialog;
import android.view.View;

import com.talvonia.network.task.RequestTask;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.smsservice.parser.SmsResponseParser;

class AssistantSettingActivity$3$1
  implements View.OnClickListener
{
  final AssistantSettingActivity$3 itemClickListener;
  final Dialog dialog;

  AssistantSettingActivity$3$1(AssistantSettingActivity$3 param3, Dialog paramDialog)
  {
    this.itemClickListener = param3;
    this.dialog = paramDialog;
  }

  /**
   * Fills a 13-slot array via Method3.getParams. Slot 2 goes to RequestTask.create, and slots 0
   * and 1 are sent as sid and uid.
   */
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    String[] arrayOfString = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
    Method3.getParams(this.itemClickListener.activity, arrayOfString);
    RequestTask localRequestTask = RequestTask.create(this.itemClickListener.activity, "delete_travel", arrayOfString[2], new SmsResponseParser());

    localRequestTask.addParam("sid", arrayOfString[0]);
    localRequestTask.addParam("uid", arrayOfString[1]);
    // No single record id is sent; isall is "true".
    localRequestTask.addParam("strokeid", "");
    localRequestTask.addParam("isall", "true");
    localRequestTask.setResultCallback(new AssistantSettingActivity$3$1$1(this));

    localRequestTask.start(new Void[0]);
    // Not cancelable, so the dialog stays until the result callback dismisses it.
    this.itemClickListener.activity.waitDialog = Method3.showWaitDialog(this.itemClickListener.activity, "正在删除行程数据……");

    this.itemClickListener.activity.waitDialog.setCancelable(false);
  }
}
