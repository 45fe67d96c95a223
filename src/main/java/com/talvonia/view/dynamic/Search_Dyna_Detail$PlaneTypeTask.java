/*
 * Fetches a flight's plane type off the UI thread. When the reply code is 1, it opens
 * PlaneStructureActivity with the result as the Plane_Type extra; other codes show the reply's
 * desc. The two constructors differ only in whether a title is passed to SafeAsyncTask.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.PlaneType;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.ticket.PlaneStructureActivity;

class Search_Dyna_Detail$PlaneTypeTask extends SafeAsyncTask<String, Void, PlaneType> {
  final Search_Dyna_Detail activity;
  private String arr;
  private String date;
  private String dep;
  private String flyNo;
  private Context myContext;
  private String plane;

  public Search_Dyna_Detail$PlaneTypeTask(Search_Dyna_Detail activity, Context context) {
    super(context);
    this.activity = activity;
    this.myContext = context;
  }
  public Search_Dyna_Detail$PlaneTypeTask(Search_Dyna_Detail activity, Context context,String title) {
    super(context,title);
    this.activity = activity;
    this.myContext = context;
  }

  /**
   * params must hold at least five values in the order flight number, date, plane, dep, arr.
   */
  protected PlaneType doInBackground(String[] params) {
    this.flyNo = params[0];
    this.date = params[1];
    this.plane = params[2];
    this.dep = params[3];
    this.arr = params[4];

    return FlightDataApi.getPlaneType(myContext, flyNo, date, plane, dep, arr);
  }

  protected void onPostExecute(PlaneType result) {
      if(result.code == 1){
          Intent intent = new Intent(myContext, PlaneStructureActivity.class);
          // The result is passed as a Serializable extra. PlaneType must implement Serializable,
          // or the cast throws ClassCastException before the activity starts.
          intent.putExtra("Plane_Type", (java.io.Serializable) result);
          activity.startActivity(intent);
      }else{
          AppUtils.showMessage(result.desc, myContext);
      }
      super.onPostExecute(result);	
  }
}
