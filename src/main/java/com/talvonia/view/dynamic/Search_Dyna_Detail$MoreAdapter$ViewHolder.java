/*
 * Caches one menu row's text and image views, so getView looks them up only when a row is first
 * inflated.
 */
package com.talvonia.view.dynamic;

import android.widget.ImageView;
import android.widget.TextView;

class Search_Dyna_Detail$MoreAdapter$ViewHolder
{
  ImageView iv_icon;
  ImageView markImageView;
  TextView txtView;
  final Search_Dyna_Detail$MoreAdapter adapter;

  Search_Dyna_Detail$MoreAdapter$ViewHolder(Search_Dyna_Detail$MoreAdapter adapter)
  {
    this.adapter = adapter;
  }
}
