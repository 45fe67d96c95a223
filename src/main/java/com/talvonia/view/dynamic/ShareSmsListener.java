/*
 * Share-menu SMS option: it closes the share dialog, then hands the flight's prepared SMS text to
 * AppUtils.sendSms.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.method.AppUtils;

class ShareSmsListener
  implements View.OnClickListener
{
  private final Search_Dyna_Detail detail;
  private final FlightInfo flightInfo;

  ShareSmsListener(Search_Dyna_Detail detail, FlightInfo flightInfo)
  {
    this.detail = detail;
    this.flightInfo = flightInfo;
  }

  public void onClick(View view)
  {
    this.detail.dialogShareMenu.dismiss();
    // The text comes from the FlightInfo given at construction, not from the activity's current
    // flightInfo.
    String sms = this.flightInfo.getSms();
    AppUtils.sendSms(this.detail, sms);
  }
}
