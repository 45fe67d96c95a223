/*
 * OnMyClickListener bound to the activity whose OnMyClick body performs no action.
 */
package com.talvonia.view.dynamic;

import com.talvonia.control.OnMyClickListener;

class Search_Dyna_Detail$21
  implements OnMyClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$21(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void OnMyClick()
  {
  }
}
