/*
 * Listener for the airline config update that runs before cancelling check-in. Disable and failure
 * only log. On success with check-in parameters, it reports cancel analytics. It then either opens
 * the wap page with the cancel_entry action or starts checkinMultipTask with those parameters.
 * Without parameters it shows a toast saying the cancel cannot be done.
 */
package com.talvonia.view;

import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.utility.config.ConfigUpdateListener;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.AppUtils;

class TicketOrderDetailActivity$19
  implements ConfigUpdateListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$19(TicketOrderDetailActivity paramTicketOrderDetailActivity)
  {
    this.outer = paramTicketOrderDetailActivity;
  }

  @Override
  public void OnConfigFileDisable(AirlineConfig airlineconfig)
  {
    DebugLog.debug("TicketOrderDetailActivity", "OnConfigFileDisable");
  }

  @Override
  public void OnUpdateFailed(AirlineConfig airlineconfig, boolean flag)
  {
    DebugLog.debug("TicketOrderDetailActivity", "OnUpdateFailed");
  }

  @Override
  public void OnUpdateSuccess(AirlineConfig airlineconfig)
  {
    DebugLog.debug("TicketOrderDetailActivity", "OnUpdateSuccess");
    if (this.outer.mSelectedCheckin.getCheckinParams() != null)
    {
      this.outer.reportCancelCheckinAnalytics();
      // Any status other than "3", including null, falls through to the in-app cancel task.
      if ((airlineconfig.getStatus() != null) && (airlineconfig.getStatus().equals("3")))
      {
        this.outer.startWapCheckinActivity("cancel_entry", this.outer.mSelectedCheckin.getCheckinParams(), airlineconfig.getAlert());
        return;
      }
      this.outer.checkinMultipTask.start(this.outer.mSelectedCheckin.getCheckinParams());
      return;
    }
    AppUtils.showToast("无法取消值机!", this.outer);
  }
}
