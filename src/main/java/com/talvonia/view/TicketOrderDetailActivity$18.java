/*
 * Listener for the airline config update that runs before online check-in. The disable and failure
 * callbacks only log. On success, if the selected check-in has parameters, it records an analytics
 * event. It then opens either the airline's wap check-in page with the entry action or the
 * check-in agreement screen. Without parameters it shows a toast saying check-in cannot be done.
 */
package com.talvonia.view;

import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.utility.config.ConfigUpdateListener;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.AppUtils;

class TicketOrderDetailActivity$18
  implements ConfigUpdateListener
{
  final TicketOrderDetailActivity outer;

  TicketOrderDetailActivity$18(TicketOrderDetailActivity paramTicketOrderDetailActivity)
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
    // Both success paths need check-in parameters; the config status only decides which screen
    // receives them. mSelectedCheckin is read when the callback fires, not when the update
    // started.
    if (this.outer.mSelectedCheckin.getCheckinParams() != null)
    {
      Analytics.trackEvent("android.onlinecheckin.order.open");
      // status "3": check in through the airline's wap page
      if ((airlineconfig.getStatus() != null) && (airlineconfig.getStatus().equals("3")))
      {
        this.outer.startWapCheckinActivity("entry", this.outer.mSelectedCheckin.getCheckinParams(), airlineconfig.getAlert());
        return;
      }
      this.outer.startCheckinAgreementActivity();
      return;
    }
    AppUtils.showToast("无法值机!", this.outer);
  }
}
