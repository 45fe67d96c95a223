/*
 * Fetches a flight's ZD rate in the background and, when the result code is 1, opens the ZD rate
 * screen from the owning detail activity with the result; any other code shows the returned
 * description as a toast. The four string parameters are flight number, date, departure code and
 * arrival code, in that order.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.PlaneZDRate;
import com.talvonia.utility.method.AppUtils;

class Search_Dyna_Detail$PlaneZDTask extends SafeAsyncTask<String, Void, PlaneZDRate> {
  private String arr;
  private String dep;
  private String flydate;
  private String flyno;
  final Search_Dyna_Detail detail;
  private Context myContext;

  public Search_Dyna_Detail$PlaneZDTask(Search_Dyna_Detail detail, Context myContext)
  {
    super(myContext);
    this.detail = detail;
    this.myContext = myContext;
  }

  public Search_Dyna_Detail$PlaneZDTask(Search_Dyna_Detail detail, Context myContext, String message)
  {
    super(myContext, message);
    this.detail = detail;
    this.myContext = myContext;
  }

  @Override
  protected PlaneZDRate doInBackground(String[] params)
  {
    // params needs at least four entries, and they are read by position, so callers must keep this
    // order.
    this.flyno = params[0];
    this.flydate = params[1];
    this.dep = params[2];
    this.arr = params[3];
    return FlightDataApi.getPlaneZDRate(this.myContext, this.flyno, this.flydate, this.dep, this.arr);
  }

  @Override
  protected void onPostExecute(PlaneZDRate rate)
  {
    // Only code 1 counts as success. Any other code reaches the toast branch with rate.desc.
    if (rate.code == 1)
    {
      Intent intent = new Intent(this.myContext, Search_Dyna_ZDRate.class);
      intent.putExtra("Plane_ZD_Rate", rate);
      this.detail.startActivity(intent);
    }
    else
    {
      AppUtils.showToast(rate.desc, this.myContext);
    }
    super.onPostExecute(rate);
  }
}
