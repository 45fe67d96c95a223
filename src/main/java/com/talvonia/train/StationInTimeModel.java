/*
 * Parcelable holder for one station stop: name, code, arrival and departure times, run days and
 * platform. The Parcel constructor reads the six strings in exactly the order writeToParcel writes
 * them, so adding or reordering a field means changing both together.
 */
package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

public class StationInTimeModel extends BaseParcelable implements Parcelable {
	public static final Parcelable.Creator<StationInTimeModel> CREATOR = new StationInTimeModelCreator();
	private String stationName;
	private String stationCode;
	private String arriveTime;
	private String departTime;
	private String runDays;
	private String platform;
	public StationInTimeModel(){}
	StationInTimeModel(Parcel in) {

		stationName = readString(in);
		stationCode = readString(in);
		arriveTime = readString(in);
		departTime = readString(in);
		runDays = readString(in);
		platform = readString(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeString(dest,stationName);
		writeString(dest,stationCode);
		writeString(dest,arriveTime);
		writeString(dest,departTime);
		writeString(dest,runDays);
		writeString(dest,platform);
	}

}
