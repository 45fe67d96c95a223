package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomVouch_timeParser.
 */
public class RoomVouch_time {
	private String arriveendtime;
	private String arrivestarttime;
	private String desp;

	public void setArriveendtime(String arriveendtime) { this.arriveendtime = arriveendtime; }
	public void setArrivestarttime(String arrivestarttime) { this.arrivestarttime = arrivestarttime; }
	public void setDesp(String desp) { this.desp = desp; }
}
