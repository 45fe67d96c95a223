/*
 * Timer callback that keeps the pull-to-refresh header's last-update display current, but only
 * while the list is in refresh state 1. On the first tick with no saved update time, it seeds one
 * instead.
 */
package com.talvonia.view.dynamic;

import com.talvonia.control.TimeUpdateListener;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateUtils;

import java.util.Date;

class FlightTimeUpdateListener
  implements TimeUpdateListener
{
  private final Search_Dyna_Detail detail;

  FlightTimeUpdateListener(Search_Dyna_Detail detail)
  {
    this.detail = detail;
  }

  public void OnUpdateTime()
  {
    if (this.detail.listFlightDetail.getRefreshState() == 1)
    {
      // A stored time of 0 or less counts as none, so that tick saves the current time rather than
      // changing the header's time state.
      if (AppUtils.getLastUpdateTime(this.detail) > 0L)
      {
        // Switch the header to the updated state once the saved time is old enough
        if (ActionUtils.getTimeSince(AppUtils.getLastUpdateTime(this.detail)) >= 1.0D)
        {
          this.detail.listFlightDetail.getRefreshHeader().setTimeState(1);
          String currentTime = DateUtils.getCurrentTimeText();
          this.detail.listFlightDetail.getRefreshHeader().setUpdateTime(currentTime);
        }
        else
        {
          this.detail.listFlightDetail.getRefreshHeader().setTimeState(0);
        }
      }
      else
      {
        long now = new Date().getTime();
        AppUtils.saveLastUpdateTime(this.detail, now);
      }
      // Redraws the header after either branch so that the new state, time or unchanged header is
      // shown.
      this.detail.listFlightDetail.getRefreshHeader().refreshView();
    }
  }
}
