package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UserSafePreferParser.
 */
public class UserSafePrefer {
	private String sms;
	private String pose;

	public String getSms() { return sms; }
	public void setSms(String sms) { this.sms = sms; }
	public String getPose() { return pose; }
	public void setPose(String pose) { this.pose = pose; }
}
