/*
 * Requests SMS safety phone data for a flight in the background. On code 1 it opens the SMS screen
 * with the result plus values read from the detail activity's current flight info. A null result
 * shows neither the screen nor a toast, and any other code shows the returned description.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.SMSSafeData;
import com.talvonia.utility.method.AppUtils;

class Search_Dyna_Detail$SMSSafeTelTask extends SafeAsyncTask<String, Void, SMSSafeData> {
  private String flightBeginCode;
  private String flightDate;
  private String flightEndCode;
  private String flightNo;
  final Search_Dyna_Detail detail;
  private Context myContext;

  public Search_Dyna_Detail$SMSSafeTelTask(Search_Dyna_Detail detail, Context myContext, String message)
  {
    super(myContext, message);
    this.detail = detail;
    this.myContext = myContext;
  }

  @Override
  protected SMSSafeData doInBackground(String[] params)
  {
    this.flightNo = params[0];
    this.flightDate = params[1];
    this.flightBeginCode = params[2];
    this.flightEndCode = params[3];
    // The last two arguments are constants, so only the four flight parameters change from one
    // request to the next.
    return FlightDataApi.getSMSSafeData(this.myContext, this.flightNo, this.flightDate, this.flightBeginCode, this.flightEndCode, "3", "");
  }

  @Override
  protected void onPostExecute(SMSSafeData data)
  {
    if ((data != null) && (data.getCode() == 1))
    {
      Intent intent = new Intent(this.detail, SMS_Safe.class);
      // These extras come from detail.flightInfo, not from the request parameters. The key is
      // flight number, date, departure code and arrival code joined by commas, and the plan date
      // is flight date plus a space plus planned departure time.
      intent.putExtra("Flight_SMS_Param", this.detail.flightInfo.getFlightNum() + "," + this.detail.flightInfo.getMyDate() + "," + this.detail.flightInfo.getDepAirport().getAirportCode() + "," + this.detail.flightInfo.getArrAirport().getAirportCode());
      intent.putExtra("Flight_SMS_Tels", data);
      intent.putExtra("Flight_Attention", this.detail.flightInfo.isShowSubscribedImg());
      intent.putExtra("Flight_PlanDate", this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getDepTimePlan());
      this.detail.startActivity(intent);
    }
    else if (data != null)
    {
      AppUtils.showToast(data.getDesc(), this.myContext);
    }
    super.onPostExecute(data);
  }
}
