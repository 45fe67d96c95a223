/*
 * Pairs a display name with an action tag, an int action type and a Drawable image, all set and
 * read through plain accessors. actionType defaults to 0 and the other fields stay null until set.
 */
package com.talvonia.httpdata;

import android.graphics.drawable.Drawable;

public class CustomNameValuePair
{
  String _actionTag;
  String _name;
  int _actionType;
  Drawable imageDrawable;

  public String getActionTag()
  {
    return this._actionTag;
  }

  public int getActionType()
  {
    return this._actionType;
  }

  public Drawable getImageDrawable()
  {
    return this.imageDrawable;
  }

  public String getName()
  {
    return this._name;
  }

  public void setActionTag(String paramString)
  {
    this._actionTag = paramString;
  }

  public void setActionType(int paramInt)
  {
    this._actionType = paramInt;
  }

  public void setImageDrawable(Drawable paramDrawable)
  {
    this.imageDrawable = paramDrawable;
  }

  public void setName(String paramString)
  {
    this._name = paramString;
  }
}
