package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomParamsParser.
 */
public class RoomParams {
	private String vouchcancelrule;
	private String vouchcanceltxt;

	public void setVouchcancelrule(String vouchcancelrule) { this.vouchcancelrule = vouchcancelrule; }
	public void setVouchcanceltxt(String vouchcanceltxt) { this.vouchcanceltxt = vouchcanceltxt; }
}
