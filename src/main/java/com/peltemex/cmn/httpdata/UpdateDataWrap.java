package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UpdateDataWrapParser.
 */
public class UpdateDataWrap {
	private UpdateData data;

	public void setData(UpdateData data) { this.data = data; }
}
