/*
 * Holds a title, a subtitle and lists of flight and hotel entries, and carries them across Android
 * Parcels. writeToParcel writes title, subtitle, flights and hotels in that order, and the Parcel
 * constructor reads them back in the same order, so the two must be changed together.
 * ParcelCreator sends createFromParcel through parseObject to that constructor.
 */
package com.talvonia.view.assistant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AssistantListObj implements Parcelable{
	
	private String subtitle;
	
	private String title;
	
	private List<AssistantListFlightObj> flights;
	
	private List<AssistantListHotelObj> hotels;
	
	/**
	 * A new object starts with empty strings and empty, mutable lists.
	 */
	public AssistantListObj() {
		title = "";
		subtitle = "";
		flights = new ArrayList<AssistantListFlightObj>();
		hotels = new ArrayList<AssistantListHotelObj>();
	}
	
	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored list itself, not a copy. There is no setter, so callers fill the lists
	 * through these getters.
	 */
	public List<AssistantListFlightObj> getFlights() {
		return flights;
	}
	
	public List<AssistantListHotelObj> getHotels() {
		return hotels;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeTypedList(flights);
		dest.writeTypedList(hotels);
	}
	
	public static final Parcelable.Creator<AssistantListObj> CREATOR = new ParcelCreator();
	
	/**
	 * Reads fields in the exact order writeToParcel wrote them. Reordering either side would
	 * misread every field after the change.
	 */
	protected AssistantListObj(Parcel source) {
		title = source.readString();
		subtitle = source.readString();
		flights = source.createTypedArrayList(AssistantListFlightObj.CREATOR);
		hotels = source.createTypedArrayList(AssistantListHotelObj.CREATOR);
	}
	
	static final class ParcelCreator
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
}
