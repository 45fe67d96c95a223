package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HotelImgParser.
 */
public class HotelImg {
	private String mini;
	private String large;

	public void setMini(String mini) { this.mini = mini; }
	public void setLarge(String large) { this.large = large; }
}
