/*
 * Dismiss click for interAirportPromptView that hides the view (8 is View.GONE) and commits
 * is_first_interairport_show_prompt = true to the private "setting" preferences.
 */
package com.talvonia.view.dynamic;

import android.content.SharedPreferences;
import android.view.View;

class Search_Dyna_Detail$18 implements View.OnClickListener
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$18(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  public void onClick(View view)
  {
    this.outer.interAirportPromptView.setVisibility(8);
    SharedPreferences.Editor editor = this.outer.getSharedPreferences("setting", 0).edit();
    editor.putBoolean("is_first_interairport_show_prompt", true);
    editor.commit();
  }
}
