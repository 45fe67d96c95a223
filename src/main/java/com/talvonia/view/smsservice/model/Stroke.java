package com.talvonia.view.smsservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One trip found in the user's SMS: type "1" a flight, "2" a booking with a provider (hotel, train).
 * It travels in a Parcel as its JSON.
 */
public class Stroke implements Parcelable {
	public String id, type, flightNo, date, depCode, arrCode, depCity, arrCity, depTime, arrTime, airlineName, status,
			terminal, providerName, providerPhone;
	public List<Pn> passengers;
	public List<Provide> provides;

	/** A passenger: certificate number and name. */
	public static class Pn {
		public String certNo, name;
	}

	/** Someone the user can call about the trip. */
	public static class Provide {
		public String name;
		public List<String> phones;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(new Gson().toJson(this));
	}

	public static final Parcelable.Creator<Stroke> CREATOR = new Parcelable.Creator<Stroke>() {
		@Override
		public Stroke createFromParcel(Parcel source) {
			return new Gson().fromJson(source.readString(), Stroke.class);
		}

		@Override
		public Stroke[] newArray(int size) {
			return new Stroke[size];
		}
	};
}
