/*
 * Runnable that repositions three of the activity's views. For each one it both rewrites the
 * view's margin layout params and calls layout directly, using the window coordinates of the
 * second time labels shifted by the title bar and status bar heights.
 */
package com.talvonia.view.dynamic;

import android.view.ViewGroup;

import com.talvonia.utility.method.AppUtils;

class Search_Dyna_Detail$17 implements Runnable
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$17(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  // Places the begin/end time views over the second time labels and the prompt image beside the begin time.
  public void run()
  {
    int[] beginLocation = new int[2];
    int[] endLocation = new int[2];
    this.outer.txtBeginTime2.getLocationInWindow(beginLocation);
    this.outer.txtEndTime2.getLocationInWindow(endLocation);
    int statusBarHeight = AppUtils.getStatusBarHeight(this.outer);
    int smallGap = AppUtils.dipToPx(this.outer, 5);
    int largeGap = AppUtils.dipToPx(this.outer, 10);
    int beginLeft = beginLocation[0] - largeGap;
    // Window y is moved into the parent's frame by subtracting layTitle's height and adding the
    // status bar height. The box starts 5dp above the label. Example: label y 300, title 120,
    // status 50, 5dp = 10px gives top 300 - 120 + 50 - 10 = 220.
    int beginTop = beginLocation[1] - this.outer.layTitle.getHeight() + statusBarHeight - smallGap;
    // The right edge adds txtBeginTime's current right coordinate, not its width, to the label's
    // x, so the result depends on where txtBeginTime sat before this run.
    int beginRight = this.outer.txtBeginTime.getRight() + beginLocation[0];
    // The bottom extends 10dp below the label, and the left edge sits 10dp left of it.
    int beginBottom = beginLocation[1] + this.outer.txtBeginTime2.getHeight() - this.outer.layTitle.getHeight() + statusBarHeight + largeGap;
    ViewGroup.MarginLayoutParams beginParams = (ViewGroup.MarginLayoutParams)this.outer.txtBeginTime.getLayoutParams();
    beginParams.topMargin = beginTop;
    beginParams.leftMargin = beginLeft;
    beginParams.width = (beginRight - beginLeft);
    beginParams.height = (beginBottom - beginTop);
    // layout applies the box at once, and the updated margins hold it in place on a later layout
    // pass.
    this.outer.txtBeginTime.layout(beginLeft, beginTop, beginRight, beginBottom);
    int endLeft = endLocation[0] - largeGap;
    int endTop = endLocation[1] - this.outer.layTitle.getHeight() + statusBarHeight - smallGap;
    int endRight = endLocation[0] + this.outer.txtEndTime.getRight();
    int endBottom = endLocation[1] + this.outer.txtEndTime2.getHeight() - this.outer.layTitle.getHeight() + statusBarHeight + largeGap;
    ViewGroup.MarginLayoutParams endParams = (ViewGroup.MarginLayoutParams)this.outer.txtEndTime.getLayoutParams();
    endParams.topMargin = endTop;
    endParams.leftMargin = endLeft;
    endParams.width = (endRight - endLeft);
    endParams.height = (endBottom - endTop);
    this.outer.txtEndTime.layout(endLeft, endTop, endRight, endBottom);
    // halfHeight comes from the bounds that layout has just set, so the prompt's top lands at the
    // vertical middle of the repositioned txtBeginTime. promptTop and promptMiddle are equal.
    int halfHeight = (this.outer.txtBeginTime.getBottom() - this.outer.txtBeginTime.getTop()) / 2;
    int promptLeft = this.outer.txtBeginTime.getRight();
    int promptTop = this.outer.txtBeginTime.getTop() + halfHeight;
    // The resulting width equals imgPrompt's previous right coordinate, and the height equals its
    // current height.
    int promptRight = this.outer.imgPrompt.getRight() + this.outer.txtBeginTime.getRight();
    int promptMiddle = halfHeight + this.outer.txtBeginTime.getTop();
    int promptBottom = this.outer.imgPrompt.getHeight() + promptMiddle;
    ViewGroup.MarginLayoutParams promptParams = (ViewGroup.MarginLayoutParams)this.outer.imgPrompt.getLayoutParams();
    promptParams.topMargin = promptTop;
    promptParams.leftMargin = promptLeft;
    promptParams.width = (promptRight - promptLeft);
    promptParams.height = (promptBottom - promptTop);
    this.outer.imgPrompt.layout(promptLeft, promptTop, promptRight, promptBottom);
  }
}
