/*
 * Completion callback for loading the check-in config. On success it runs check-in or cancel
 * check-in based on the activity's mOperateType; on failure it shows a toast saying the config
 * could not be obtained.
 */
package com.talvonia.view;

import com.talvonia.utility.config.CompletionListener;
import com.talvonia.utility.method.AppUtils;

class TicketOrderDetailActivity$3
  implements CompletionListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$3(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void OnDone(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // mOperateType is read when the callback fires, so it must already be set by then. On
      // success, any other type does nothing.
      if (this.outer.mOperateType == TicketOrderDetailActivity$ClickType.Checkin)
      {
        this.outer.executeCheckin();
        return;
      }
      if (this.outer.mOperateType == TicketOrderDetailActivity$ClickType.CancelCheckin)
      {
        this.outer.executeCancelCheckin();
        return;
      }
    }
    else
    {
      AppUtils.showToast("无法获取配置文件", this.outer);
    }
  }
}
