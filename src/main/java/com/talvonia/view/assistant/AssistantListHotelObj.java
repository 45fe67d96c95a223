package com.talvonia.view.assistant;

import android.os.Parcel;
import android.os.Parcelable;

/** A hotel stay in the trip list. */
public class AssistantListHotelObj implements Parcelable {
	private String id, name, checkInDate, checkOutDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(new String[] { id, name, checkInDate, checkOutDate });
	}

	public static final Parcelable.Creator<AssistantListHotelObj> CREATOR = new Parcelable.Creator<AssistantListHotelObj>() {
		@Override
		public AssistantListHotelObj createFromParcel(Parcel source) {
			String[] f = source.createStringArray();
			AssistantListHotelObj o = new AssistantListHotelObj();
			o.id = f[0];
			o.name = f[1];
			o.checkInDate = f[2];
			o.checkOutDate = f[3];
			return o;
		}

		@Override
		public AssistantListHotelObj[] newArray(int size) {
			return new AssistantListHotelObj[size];
		}
	};
}
