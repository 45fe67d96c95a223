/*
 * Share click handler that rebuilds the activity's shareData from the current flight info before
 * each share and then hands both to ActionUtils.shareFlight.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.utility.method.ActionUtils;

class Search_Dyna_Detail$13 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$13(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    this.outer.shareData = this.outer.getShareData(this.outer.flightInfo);
    ActionUtils.shareFlight(this.outer, this.outer.shareData, this.outer.flightInfo);
  }
}
