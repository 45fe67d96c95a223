package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by AdWrapParser.
 */
public class AdWrap {
	private Ad ad;
	private int h;
	private int w;
	private Ad adbarhotelmain;

	public Ad getAd() { return ad; }
	public void setAd(Ad ad) { this.ad = ad; }
	public int getH() { return h; }
	public void setH(int h) { this.h = h; }
	public int getW() { return w; }
	public void setW(int w) { this.w = w; }
	public Ad getAdbarhotelmain() { return adbarhotelmain; }
	public void setAdbarhotelmain(Ad adbarhotelmain) { this.adbarhotelmain = adbarhotelmain; }
}
