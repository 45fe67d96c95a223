/*
 * Callback receiving a WheelView and the index of its clicked item.
 */
package com.talvonia.view.wheel.widget;

public abstract interface OnWheelClickedListener
{
  public abstract void onItemClicked(WheelView wheel, int itemIndex);
}
