package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UserParser.
 */
public class User {
	private String name;
	private String phone;
	private String puserid;
	private UserSafePrefer safe;
	private String fromsrc;
	private String ua;

	public void setName(String name) { this.name = name; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setPuserid(String puserid) { this.puserid = puserid; }
	public void setSafe(UserSafePrefer safe) { this.safe = safe; }
	public void setFromsrc(String fromsrc) { this.fromsrc = fromsrc; }
	public String getUa() { return ua; }
	public void setUa(String ua) { this.ua = ua; }
}
