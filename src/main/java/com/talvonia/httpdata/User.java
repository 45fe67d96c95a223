package com.talvonia.httpdata;

/**
 * The signed-in user as the server describes it.
 */
public class User extends BaseData {

	private static final long serialVersionUID = 1L;

	private String userid = "";

	public String getUserId() {
		return userid;
	}

	public void setUserId(String userId) {
		this.userid = userId == null ? "" : userId;
	}
}
