package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HotelImgParser.
 */
public class HotelImg {
	private String mini;
	private String large;

	public String getMini() { return mini; }
	public void setMini(String mini) { this.mini = mini; }
	public String getLarge() { return large; }
	public void setLarge(String large) { this.large = large; }
}
