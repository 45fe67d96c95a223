package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UserSafePreferParser.
 */
public class UserSafePrefer {
	private String sms;
	private String pose;

	public void setSms(String sms) { this.sms = sms; }
	public void setPose(String pose) { this.pose = pose; }
}
