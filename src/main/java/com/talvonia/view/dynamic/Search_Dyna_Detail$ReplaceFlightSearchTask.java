/*
 * Runs a replacement-flight search in the background. When the result code is 1, it starts the
 * replacement screen from the owning detail activity, passing the result and the go/back flag.
 * Otherwise it toasts the returned description.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.ReplaceFlightData;
import com.talvonia.utility.method.AppUtils;

class Search_Dyna_Detail$ReplaceFlightSearchTask extends SafeAsyncTask<String, Void, ReplaceFlightData> {
  final Search_Dyna_Detail detail;
  private String flyparams = "";
  private String flightgoback = "";
  private Context myContext;

  public Search_Dyna_Detail$ReplaceFlightSearchTask(Search_Dyna_Detail detail, Context myContext, String message)
  {
    super(myContext, message);
    this.detail = detail;
    this.myContext = myContext;
  }

  @Override
  protected ReplaceFlightData doInBackground(String[] params)
  {
    // Only params[0] goes to the server. params[1] is kept in a field so onPostExecute can forward
    // it unchanged as the flightgoback extra.
    this.flyparams = params[0];
    this.flightgoback = params[1];
    return FlightDataApi.searchReplaceFlight(this.myContext, this.flyparams);
  }

  @Override
  protected void onPostExecute(ReplaceFlightData data)
  {
    if (data.getCode() == 1)
    {
      Intent intent = new Intent(this.detail, Search_Dyna_Replace.class);
      intent.putExtra("flightgoback", this.flightgoback);
      intent.putExtra("flightreplace", (java.io.Serializable) data);
      this.detail.startActivity(intent);
    }
    else
    {
      AppUtils.showToast(data.desc, this.myContext);
    }
    super.onPostExecute(data);
  }
}
