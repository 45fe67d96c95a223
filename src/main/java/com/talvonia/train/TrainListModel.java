/*
 * Parcelable result of a train query: the two station codes and names, the query date, and the
 * list of TrainModel rows. writeToParcel writes five strings, a row count and then each train. The
 * Parcel constructor reads them back in that same order.
 */
package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrainListModel extends BaseParcelable implements Parcelable {
	public static final Parcelable.Creator<TrainListModel> CREATOR = new TrainListModelCreator();
	private String fromStationCode;
	private String toStationCode;
	private String queryDate;
	private String fromStationName; // 出发站名
	private String toStationName; // 到达站名

	/**
	 * May be null until getTrains or the Parcel constructor creates it.
	 */
	private List<TrainModel> trains; // 车次列表

	public TrainListModel() {
	}

	TrainListModel(Parcel in) {
		fromStationCode = readString(in);
		toStationCode = readString(in);
		queryDate = readString(in);
		fromStationName = readString(in);
		toStationName = readString(in);
		// After unparcelling this is always a list, never null, even when zero rows were written.
		trains = new ArrayList<TrainModel>();
		int rows = in.readInt();
		for (int i = 0; i < rows; i++) {
			TrainModel train = (TrainModel) in
					.readParcelable(TrainModel.class.getClassLoader());
			trains.add(train);
		}
	}

	public final String getFromStationCode() {
		return fromStationCode;
	}

	public final void setFromStationCode(String fromStationCode) {
		this.fromStationCode = fromStationCode;
	}

	public final String getToStationCode() {
		return toStationCode;
	}

	public final void setToStationCode(String toStationCode) {
		this.toStationCode = toStationCode;
	}

	public final String getQueryDate() {
		return queryDate;
	}

	public final void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}

	public final String getFromStationName() {
		return fromStationName;
	}

	public final void setFromStationName(String fromStationName) {
		this.fromStationName = fromStationName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getToStationName() {
		return toStationName;
	}

	public final void setToStationName(String toStationName) {
		this.toStationName = toStationName;
	}

	/**
	 * Creates the list on first use and returns the live list, so callers that sort or add to it
	 * change this model directly.
	 */
	public final List<TrainModel> getTrains() {
		if (trains == null) {
			trains = new ArrayList<TrainModel>();
		}
		return trains;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeString(dest, fromStationCode);
		writeString(dest, toStationCode);
		writeString(dest, queryDate);
		writeString(dest, fromStationName);
		writeString(dest, toStationName);
		// A null list is written as count 0, which reads back as an empty list rather than null.
		if (trains != null) {
			

			dest.writeInt(trains.size());
			Iterator<TrainModel> it = trains.iterator();
			while (it.hasNext()) {
				TrainModel train = it.next();
				dest.writeParcelable(train, flags);
			}
		} else {
			dest.writeInt(0);
		}
	}
}
