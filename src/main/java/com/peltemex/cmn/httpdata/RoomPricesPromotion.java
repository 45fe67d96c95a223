package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by RoomPricesPromotionParser.
 */
public class RoomPricesPromotion {
	private String retcash;
	private String retcashTotal;
	private String intro;
	private List<String> rules;
	private int usegdspromotion;
	private float gdstotaldayprice;

	public String getRetcash() { return retcash; }
	public void setRetcash(String retcash) { this.retcash = retcash; }
	public String getRetcashTotal() { return retcashTotal; }
	public void setRetcashTotal(String retcashTotal) { this.retcashTotal = retcashTotal; }
	public String getIntro() { return intro; }
	public void setIntro(String intro) { this.intro = intro; }
	public List<String> getRules() { return rules; }
	public void setRules(List<String> rules) { this.rules = rules; }
	public int getUsegdspromotion() { return usegdspromotion; }
	public void setUsegdspromotion(int usegdspromotion) { this.usegdspromotion = usegdspromotion; }
	public float getGdstotaldayprice() { return gdstotaldayprice; }
	public void setGdstotaldayprice(float gdstotaldayprice) { this.gdstotaldayprice = gdstotaldayprice; }
}
