package com.peltemex.cmn.httpdata;

/**
 * Who stays in one room: adults, children and the children's ages (comma-separated).
 */
public class RoomUsersInfo {
	private int numberOfAdults;
	private int numberOfChildren;
	private String childAges;

	public int getNumberOfAdults() { return numberOfAdults; }
	public void setNumberOfAdults(int numberOfAdults) { this.numberOfAdults = numberOfAdults; }
	public int getNumberOfChildren() { return numberOfChildren; }
	public void setNumberOfChildren(int numberOfChildren) { this.numberOfChildren = numberOfChildren; }
	public String getChildAges() { return childAges; }
	public void setChildAges(String childAges) { this.childAges = childAges; }
}
