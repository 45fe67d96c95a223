package com.altafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/** A map of values (text, lists and maps of them) that travels in an Intent. */
public class MapModel implements Parcelable {

	public static final Parcelable.Creator<MapModel> CREATOR = new Parcelable.Creator<MapModel>() {
		@SuppressWarnings("unchecked")
		@Override
		public MapModel createFromParcel(Parcel in) {
			return new MapModel(in.readHashMap(MapModel.class.getClassLoader()));
		}

		@Override
		public MapModel[] newArray(int size) {
			return new MapModel[size];
		}
	};

	private final Map<String, Object> map;

	public MapModel() {
		this(new HashMap<String, Object>());
	}

	public MapModel(Map<String, Object> map) {
		this.map = map;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
	}
}
