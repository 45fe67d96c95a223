/*
 * Dismiss click for layPrompt that hides it with GONE and commits is_first_search_detail_prompt =
 * true to the private "setting" preferences, the same pattern Search_Dyna_Detail$18 uses for its
 * prompt flag.
 */
package com.talvonia.view.dynamic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class Search_Dyna_Detail$22 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$22(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    this.outer.layPrompt.setVisibility(View.GONE);
    SharedPreferences.Editor editor = this.outer.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
    editor.putBoolean("is_first_search_detail_prompt", true);
    editor.commit();
  }
}
