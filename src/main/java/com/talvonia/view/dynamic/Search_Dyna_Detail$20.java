/*
 * Click handler that only calls the activity's resetScroll, the same action as
 * Search_Dyna_Detail$19.
 */
package com.talvonia.view.dynamic;

import android.view.View;

class Search_Dyna_Detail$20 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$20(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    this.outer.resetScroll();
  }
}
