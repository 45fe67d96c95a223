package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes {@link TrainListModel}s from a Parcel (its CREATOR). */
class TrainListModelCreator implements Parcelable.Creator<TrainListModel> {

	@Override
	public TrainListModel createFromParcel(Parcel in) {
		return new TrainListModel(in);
	}

	@Override
	public TrainListModel[] newArray(int size) {
		return new TrainListModel[size];
	}
}
