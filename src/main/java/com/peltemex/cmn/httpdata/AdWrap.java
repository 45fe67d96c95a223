package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by AdWrapParser.
 */
public class AdWrap {
	private Ad ad;
	private int h;
	private int w;
	private Ad adbarhotelmain;

	public void setAd(Ad ad) { this.ad = ad; }
	public void setH(int h) { this.h = h; }
	public void setW(int w) { this.w = w; }
	public void setAdbarhotelmain(Ad adbarhotelmain) { this.adbarhotelmain = adbarhotelmain; }
}
