package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes {@link StationInTimeModel}s from a Parcel (its CREATOR). */
class StationInTimeModelCreator implements Parcelable.Creator<StationInTimeModel> {

	@Override
	public StationInTimeModel createFromParcel(Parcel in) {
		return new StationInTimeModel(in);
	}

	@Override
	public StationInTimeModel[] newArray(int size) {
		return new StationInTimeModel[size];
	}
}
