/*
 * Callback receiving a WheelView together with its old and new values.
 */
package com.talvonia.view.wheel.widget;

public abstract interface OnWheelChangedListener
{
  public abstract void onChanged(WheelView wheel, int oldValue, int newValue);
}
