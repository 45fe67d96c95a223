package com.talvonia.httpdata.checkin;

/**
 * A check-in report waiting in CheckinDatabaseHelper's queue: its text, the user it belongs to,
 * when it was made and how often sending it failed.
 */
public class CheckinSubmitInfo {

	private String id, message, userid, createDate;
	private int retry;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getRetry() {
		return retry;
	}

	public void setRetry(int retry) {
		this.retry = retry;
	}
}
