/*
 * Plain holder for one more-menu entry. isEnable defaults to true and iconResource to -1 until
 * set.
 */
package com.talvonia.view.dynamic;

class Search_Dyna_Detail$MoreMenuObj
{
  final Search_Dyna_Detail activity;
  String MenuTag = "";
  String MenuText = "";
  int iconResource = -1;
  boolean isEnable = true;

  Search_Dyna_Detail$MoreMenuObj(Search_Dyna_Detail activity)
  {
    this.activity = activity;
  }
}
