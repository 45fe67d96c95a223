/*
 * Holds a list of saved records, each carrying identifying strings, a timestamp and a list of trip
 * entries, so that they can be filled from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. Flattening runs top-down: FavoriteList writes its
 * base-class state, then the record list, and each record writes its fields and then its trips.
 * Every constructor that takes a Parcel reads in exactly the order the matching writeToParcel
 * writes, so the two must always be changed together.
 */
package com.talvonia.httpdata.elucidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvonia.httpdata.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavoriteList extends BaseData {

	/**
	 * Starts as an empty list, but after unparceling it holds whatever createTypedArrayList
	 * returns, which is null when a null list was written.
	 */
	private List<FavoriteHistory> favoriteDataList = new ArrayList<FavoriteHistory>();

	/**
	 * Lets Parcel rebuild a FavoriteList: createFromParcel delegates to the Parcel constructor,
	 * and newArray returns an array of nulls of the given size.
	 */
	public static final Creator<FavoriteList> CREATOR = new Creator<FavoriteList>() {

		@Override
		public FavoriteList createFromParcel(Parcel source) {
			return new FavoriteList(source);
		}

		@Override
		public FavoriteList[] newArray(int size) {
			return new FavoriteList[size];
		}
	};

	public FavoriteList() {
	}

	/**
	 * Base-class state must be consumed first via super, matching the order at writeToParcel;
	 * reading the list first would misalign every later value.
	 */
	protected FavoriteList(Parcel in) {
		super(in);
		this.favoriteDataList = in.createTypedArrayList(FavoriteHistory.CREATOR);
	}

	/**
	 * 0 declares that the flattened data contains no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the stored list itself, so callers that modify it change this object's contents.
	 */
	public List<FavoriteHistory> getFavoriteDataList() {
		return favoriteDataList;
	}

	/**
	 * Stores the reference as given; a null here is written as a null typed list and comes back as
	 * null after unparceling.
	 */
	public void setFavoriteDataList(List<FavoriteHistory> favoriteDataList) {
		this.favoriteDataList = favoriteDataList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.favoriteDataList);
	}

	/**
	 * One saved record; the field initializers give non-null defaults when JSON omits a key, with
	 * label starting at "1" and timestamp at 0.
	 */
	public static class FavoriteHistory implements Parcelable {

		@SerializedName("id")
		private String id = "";

		@SerializedName("pid")
		private String pid = "";

		@SerializedName("type")
		private String type = "";

		@SerializedName("cabin")
		private String cabin = "";

		@SerializedName("pass")
		private String pass = "";

		@SerializedName("label")
		private String label = "1";

		@SerializedName("timestamp")
		private long timestamp = 0;

		@SerializedName("trips")
		private List<Trip> trips = new ArrayList<Trip>();

		public FavoriteHistory() {
		}

		/**
		 * Reads six strings, one long and then the trip list, in the same order writeToParcel
		 * writes them; a new field needs the same position in both methods.
		 */
		protected FavoriteHistory(Parcel in) {
			this.id = in.readString();
			this.pid = in.readString();
			this.type = in.readString();
			this.cabin = in.readString();
			this.pass = in.readString();
			this.label = in.readString();
			this.timestamp = in.readLong();
			this.trips = in.createTypedArrayList(Trip.CREATOR);
		}

		/**
		 * Used by createTypedArrayList in FavoriteList to rebuild each record of the list.
		 */
		public static final Creator<FavoriteHistory> CREATOR = new Creator<FavoriteHistory>() {

			@Override
			public FavoriteHistory createFromParcel(Parcel source) {
				return new FavoriteHistory(source);
			}

			@Override
			public FavoriteHistory[] newArray(int size) {
				return new FavoriteHistory[size];
			}
		};

		public String getCabin() {
			return cabin;
		}

		public String getId() {
			return id;
		}

		public String getLabel() {
			return label;
		}

		public String getPass() {
			return pass;
		}

		public String getPid() {
			return pid;
		}

		public long getTimestamp() {
			return timestamp;
		}

		/**
		 * Returns the live list rather than a copy, so edits made through it affect this record.
		 */
		public List<Trip> getTrips() {
			return trips;
		}

		public String getType() {
			return type;
		}

		public void setCabin(String cabin) {
			this.cabin = cabin;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setPass(String pass) {
			this.pass = pass;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		public void setTrips(List<Trip> trips) {
			this.trips = trips;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * This order is the contract with the Parcel constructor; null strings or a null trip list
		 * are written as null and read back as null, not as the empty defaults.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.pid);
			dest.writeString(this.type);
			dest.writeString(this.cabin);
			dest.writeString(this.pass);
			dest.writeString(this.label);
			dest.writeLong(this.timestamp);
			dest.writeTypedList(this.trips);
		}
	}

	/**
	 * One trip entry made only of strings, with departure and arrival fields plus two date
	 * strings, all empty by default; its parcel form is ten strings in a fixed order.
	 */
	public static class Trip implements Parcelable {

		@SerializedName("dep")
		private String dep = "";

		@SerializedName("depname")
		private String depname = "";

		@SerializedName("depnameextendinfo")
		private String depnameextendinfo = "";

		@SerializedName("depaliasname")
		private String depaliasname = "";

		@SerializedName("arr")
		private String arr = "";

		@SerializedName("arrname")
		private String arrname = "";

		@SerializedName("arrnameextendinfo")
		private String arrnameextendinfo = "";

		@SerializedName("arraliasname")
		private String arraliasname = "";

		@SerializedName("date")
		private String date = "";

		@SerializedName("rdate")
		private String rdate = "";

		public Trip() {
		}

		/**
		 * Reads the ten strings in the same order writeToParcel writes them; swapping any two
		 * would silently exchange their values.
		 */
		protected Trip(Parcel in) {
			this.dep = in.readString();
			this.depname = in.readString();
			this.depnameextendinfo = in.readString();
			this.depaliasname = in.readString();
			this.arr = in.readString();
			this.arrname = in.readString();
			this.arrnameextendinfo = in.readString();
			this.arraliasname = in.readString();
			this.date = in.readString();
			this.rdate = in.readString();
		}

		/**
		 * Used by createTypedArrayList in FavoriteHistory to rebuild the trips list.
		 */
		public static final Creator<Trip> CREATOR = new Creator<Trip>() {

			@Override
			public Trip createFromParcel(Parcel source) {
				return new Trip(source);
			}

			@Override
			public Trip[] newArray(int size) {
				return new Trip[size];
			}
		};

		public String getArr() {
			return arr;
		}

		public String getArraliasname() {
			return arraliasname;
		}

		public String getArrname() {
			return arrname;
		}

		public String getArrnameextendinfo() {
			return arrnameextendinfo;
		}

		public String getDate() {
			return date;
		}

		public String getDep() {
			return dep;
		}

		public String getDepaliasname() {
			return depaliasname;
		}

		public String getDepname() {
			return depname;
		}

		public String getDepnameextendinfo() {
			return depnameextendinfo;
		}

		public String getRdate() {
			return rdate;
		}

		public void setArr(String arr) {
			this.arr = arr;
		}

		public void setArraliasname(String arraliasname) {
			this.arraliasname = arraliasname;
		}

		public void setArrname(String arrname) {
			this.arrname = arrname;
		}

		public void setArrnameextendinfo(String arrnameextendinfo) {
			this.arrnameextendinfo = arrnameextendinfo;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setDep(String dep) {
			this.dep = dep;
		}

		public void setDepaliasname(String depaliasname) {
			this.depaliasname = depaliasname;
		}

		public void setDepname(String depname) {
			this.depname = depname;
		}

		public void setDepnameextendinfo(String depnameextendinfo) {
			this.depnameextendinfo = depnameextendinfo;
		}

		public void setRdate(String rdate) {
			this.rdate = rdate;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Must stay in step with the Parcel constructor, string for string.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.dep);
			dest.writeString(this.depname);
			dest.writeString(this.depnameextendinfo);
			dest.writeString(this.depaliasname);
			dest.writeString(this.arr);
			dest.writeString(this.arrname);
			dest.writeString(this.arrnameextendinfo);
			dest.writeString(this.arraliasname);
			dest.writeString(this.date);
			dest.writeString(this.rdate);
		}
	}
}
