/*
 * Parcelable record for one train in a listing. It holds the number with its display form and id,
 * a description, departure and arrival station names, codes, types and times, run time, remark,
 * seat list, default seat, a seat map and a favourite flag. writeToParcel writes fourteen strings,
 * then the seat map, the default seat, a seat count and each seat, and the Parcel constructor must
 * read them in exactly that order. The favourite flag is not written, so an unparcelled copy
 * always has it false.
 */
package com.talvonia.train;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TrainModel extends BaseParcelable implements Parcelable {
	public static final Parcelable.Creator<TrainModel> CREATOR = new TrainModelCreator();
	/**
	 * String fields start empty, so an object built with the no-argument constructor returns ""
	 * from each getter until a setter changes it.
	 */
	private String number = ""; // 车次
	private String numberDisplay = "";
	private String numberId = "";
	private String trainDesc = "";
	private String departName = "";
	private String departCode = "";

	private String departType = "";
	private String departTime = "";

	private String arriveName = "";
	private String arriveCode = "";

	private String arriveType = "";
	private String arriveTime = "";
	private String runTime = "";

	private String remark = "";

	/**
	 * Null until getSeats or the Parcel constructor creates it; writeToParcel writes a null list
	 * as count 0.
	 */
	private List<TrainSeatModel> seats; // 座位信息
	private TrainSeatModel defaultSeat; // 默认的座位信息

	private boolean favourite = false;
	/**
	 * Written with writeMap and read back with readHashMap using HashMap's class loader. It has a
	 * setter but no getter here.
	 */
	private Map<String, String> seatMap;

	public TrainModel() {

	}

	/**
	 * Field order here mirrors writeToParcel, and any mismatch would shift every later value.
	 */
	TrainModel(Parcel in) {
		number = readString(in);
		numberDisplay = readString(in);
		numberId = readString(in);
		trainDesc = readString(in);
		departName = readString(in);
		departCode = readString(in);
		departType = readString(in);
		departTime = readString(in);
		arriveName = readString(in);
		arriveCode = readString(in);
		arriveType = readString(in);
		arriveTime = readString(in);
		runTime = readString(in);
		remark = readString(in);
		// Read after the fourteen strings and before the default seat, matching the write order.
		seatMap = in.readHashMap(HashMap.class.getClassLoader());
		// defaultSeat may be null: writeParcelable records a null marker and readParcelable
		// returns null for it.
		defaultSeat = (TrainSeatModel) in.readParcelable(TrainSeatModel.class
				.getClassLoader());
		// The seat list is always rebuilt, so it is empty rather than null after unparcelling.
		seats = new ArrayList<TrainSeatModel>();
		int rows = in.readInt();
		for (int i = 0; i < rows; i++) {
			TrainSeatModel seat = (TrainSeatModel) in
					.readParcelable(TrainSeatModel.class.getClassLoader());
			seats.add(seat);
		}
	}

	public final String getNumberId() {
		return numberId;
	}

	public final void setDefaultSeat(TrainSeatModel defaultSeat) {
		this.defaultSeat = defaultSeat;
	}

	public final void setTrainDesc(String trainDesc) {
		this.trainDesc = trainDesc;
	}

	public final void setSeatMap(Map<String, String> map) {
		this.seatMap = map;
	}

	public final TrainSeatModel getDefaultSeat() {
		return defaultSeat;
	}

	public final void setNumberDisplay(String numberDisplay) {
		this.numberDisplay = numberDisplay;
	}

	public final String getNumber() {
		return number;
	}

	public final void setNumberId(String numberId) {
		this.numberId = numberId;
	}

	public final String getDepartName() {
		return departName;
	}

	public final void setNumber(String number) {
		this.number = number;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getDepartCode() {
		return departCode;
	}

	public final void setDepartName(String departName) {
		this.departName = departName;
	}

	public final String getDepartType() {
		return departType;
	}

	public final void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public final String getDepartTime() {
		return departTime;
	}

	public final void setDepartType(String departType) {
		this.departType = departType;
	}

	public final String getArriveName() {
		return arriveName;
	}

	public final void setDepartTime(String departTime) {
		this.departTime = departTime;
	}

	public final String getArriveCode() {
		return arriveCode;
	}

	public final void setArriveName(String arriveName) {
		this.arriveName = arriveName;
	}

	public final String getArriveType() {
		return arriveType;
	}

	public final void setArriveCode(String arriveCode) {
		this.arriveCode = arriveCode;
	}

	public final String getArriveTime() {
		return arriveTime;
	}

	public final void setArriveType(String arriveType) {
		this.arriveType = arriveType;
	}

	public final String getRunTime() {
		return runTime;
	}

	public final void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	/**
	 * Creates the list on first use and returns the live list, so callers can add seats directly.
	 */
	public final List<TrainSeatModel> getSeats() {
		if (seats == null) {
			seats = new ArrayList<TrainSeatModel>();
		}
		return seats;
	}

	public final void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Omits trainDesc, remark and seatMap, and prints seats and defaultSeat through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "TrainModel [number=" + number + ", numberDisplay="
				+ numberDisplay + ", numberId=" + numberId + ", departName="
				+ departName + ", departCode=" + departCode + ", departType="
				+ departType + ", departTime=" + departTime + ", arriveName="
				+ arriveName + ", arriveCode=" + arriveCode + ", arriveType="
				+ arriveType + ", arriveTime=" + arriveTime + ", runTime="
				+ runTime + ", seats=" + seats + ", defaulSeat=" + defaultSeat
				+ ", isFavourate=" + favourite + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeString(dest, number);
		writeString(dest, numberDisplay);
		writeString(dest, numberId);
		writeString(dest, trainDesc);
		writeString(dest, departName);
		writeString(dest, departCode);
		writeString(dest, departType);
		writeString(dest, departTime);
		writeString(dest, arriveName);
		writeString(dest, arriveCode);
		writeString(dest, arriveType);
		writeString(dest, arriveTime);
		writeString(dest, runTime);
		writeString(dest, remark);
		// The map, default seat and seat count follow the strings in this order, which the Parcel
		// constructor depends on.
		dest.writeMap(seatMap);
		dest.writeParcelable(defaultSeat, flags);
		// A null seats list is written as a zero count.
		if (seats != null) {
			dest.writeInt(seats.size());
			Iterator<TrainSeatModel> iterator = seats.iterator();
			while (iterator.hasNext()) {
				TrainSeatModel seat = iterator.next();
				dest.writeParcelable(seat, flags);
			}
		} else {
			dest.writeInt(0);
		}
	}
}
