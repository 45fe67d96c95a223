package com.talvonia.httpdata;

/**
 * The signed-in user as the server describes it.
 */
public class User extends BaseData {

	private static final long serialVersionUID = 1L;

	private String userid = "";
	private String phone = "";
	private String password = "";
	private String authcode = "";
	private String name = "";
	private String puserid = "";
	private String stat;
	private String bindCardState = "";

	public String getUserId() {
		return userid;
	}

	public void setUserId(String userId) {
		this.userid = userId == null ? "" : userId;
	}

	/** The phone number the user signs in with. */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone == null ? "" : phone;
	}

	/** The password the user signed in with (kept to confirm refunds and changes). */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password == null ? "" : password;
	}

	/** The server's token for the signed-in user; empty when nobody is signed in. */
	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode == null ? "" : authcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	/** The user's id with the partner services (the hotel module's puserid). */
	public String getPuserid() {
		return puserid;
	}

	public void setPuserid(String puserid) {
		this.puserid = puserid == null ? "" : puserid;
	}

	/** Why a login failed, when the server says: "2" for a phone number that is not registered; else null. */
	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	/** "1" or "2" when the user has bound an identity card (the server finds the card's boarding passes), else "". */
	public String getBindCardState() {
		return bindCardState;
	}

	public void setBindCardState(String bindCardState) {
		this.bindCardState = bindCardState == null ? "" : bindCardState;
	}
}
