package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes {@link TrainModel}s from a Parcel (its CREATOR). */
class TrainModelCreator implements Parcelable.Creator<TrainModel> {

	@Override
	public TrainModel createFromParcel(Parcel in) {
		return new TrainModel(in);
	}

	@Override
	public TrainModel[] newArray(int size) {
		return new TrainModel[size];
	}
}
