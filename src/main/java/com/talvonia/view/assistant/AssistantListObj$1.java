package com.talvonia.view.assistant;

import android.os.Parcel;
import android.os.Parcelable;

final class AssistantListObj$1
  implements Parcelable.Creator<AssistantListObj>
{
  public AssistantListObj parseObject(Parcel paramParcel)
  {
    return new AssistantListObj(paramParcel);
  }

  public AssistantListObj[] newObjectArray(int paramInt)
  {
    return new AssistantListObj[paramInt];
  }

  /**
   * Delegates to parseObject, which uses the protected Parcel constructor. newArray likewise
   * delegates to newObjectArray.
   */
  @Override
  public AssistantListObj createFromParcel(Parcel paramParcel)
  {
    return parseObject(paramParcel);
  }

  @Override
  public AssistantListObj[] newArray(int paramInt)
  {
    return newObjectArray(paramInt);
  }
}
