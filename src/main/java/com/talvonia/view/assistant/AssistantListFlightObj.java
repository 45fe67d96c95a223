package com.talvonia.view.assistant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A flight in the trip list, with the names of its passengers. */
public class AssistantListFlightObj implements Parcelable {
	private String id, depCode, arrCode, depCity, arrCity, date, depTime, flightNo;
	private List<String> passengerNames = new ArrayList<String>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public String getDepCity() {
		return depCity;
	}

	public void setDepCity(String depCity) {
		this.depCity = depCity;
	}

	public String getArrCity() {
		return arrCity;
	}

	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDepTime() {
		return depTime;
	}

	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	/** The live list: names are added to it. */
	public List<String> getPassengerNames() {
		return passengerNames;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(new String[] { id, depCode, arrCode, depCity, arrCity, date, depTime, flightNo });
		dest.writeStringList(passengerNames);
	}

	public static final Parcelable.Creator<AssistantListFlightObj> CREATOR = new Parcelable.Creator<AssistantListFlightObj>() {
		@Override
		public AssistantListFlightObj createFromParcel(Parcel source) {
			AssistantListFlightObj o = new AssistantListFlightObj();
			String[] f = source.createStringArray();
			o.id = f[0];
			o.depCode = f[1];
			o.arrCode = f[2];
			o.depCity = f[3];
			o.arrCity = f[4];
			o.date = f[5];
			o.depTime = f[6];
			o.flightNo = f[7];
			source.readStringList(o.passengerNames);
			return o;
		}

		@Override
		public AssistantListFlightObj[] newArray(int size) {
			return new AssistantListFlightObj[size];
		}
	};
}
