/*
 * Click handler that passes the current flight info to the activity's showMoreDialog.
 */
package com.talvonia.view.dynamic;

import android.view.View;

class Search_Dyna_Detail$12 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$12(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    this.outer.showMoreDialog(this.outer.flightInfo);
  }
}
