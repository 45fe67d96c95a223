/*
 * Click handler for the dialog that leads into airline wap check-in. It closes the dialog, resets
 * the shared ConfigManager, loads it with the captured input parameters, and starts
 * PlaneCheckinWapActivity with the action name as an extra.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talvonia.utility.config.ConfigManager;
import com.talvonia.view.checkin.PlaneCheckinWapActivity;

import java.util.HashMap;

class TicketOrderDetailActivity$21
  implements View.OnClickListener
{
  final TicketOrderDetailActivity outer;
  private final Dialog val$exitDialog;
  private final ConfigManager val$mConfigManager;
  private final HashMap val$inputParams;
  private final String val$actionname;

  TicketOrderDetailActivity$21(TicketOrderDetailActivity paramTicketOrderDetailActivity, Dialog paramDialog, ConfigManager paramConfigManager, HashMap paramHashMap, String paramString)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$exitDialog = paramDialog;
    this.val$mConfigManager = paramConfigManager;
    this.val$inputParams = paramHashMap;
    this.val$actionname = paramString;
  }

  @Override
  public void onClick(View paramView)
  {
    this.val$exitDialog.dismiss();
    // reset runs before setInputParams, so the manager is emptied first and then given this
    // request's parameters.
    this.val$mConfigManager.reset();
    this.val$mConfigManager.setInputParams(this.val$inputParams);
    Intent localIntent = new Intent(this.outer, PlaneCheckinWapActivity.class);
    // Only the action name goes into the intent; the input parameters are not placed in it.
    localIntent.putExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME", this.val$actionname);
    this.outer.startActivity(localIntent);
  }
}
