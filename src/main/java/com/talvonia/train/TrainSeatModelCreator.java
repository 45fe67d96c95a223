package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes {@link TrainSeatModel}s from a Parcel (its CREATOR). */
class TrainSeatModelCreator implements Parcelable.Creator<TrainSeatModel> {

	@Override
	public TrainSeatModel createFromParcel(Parcel in) {
		return new TrainSeatModel(in);
	}

	@Override
	public TrainSeatModel[] newArray(int size) {
		return new TrainSeatModel[size];
	}
}
