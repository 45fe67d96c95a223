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

	public void setRetcash(String retcash) { this.retcash = retcash; }
	public void setRetcashTotal(String retcashTotal) { this.retcashTotal = retcashTotal; }
	public void setIntro(String intro) { this.intro = intro; }
	public void setRules(List<String> rules) { this.rules = rules; }
	public void setUsegdspromotion(int usegdspromotion) { this.usegdspromotion = usegdspromotion; }
	public void setGdstotaldayprice(float gdstotaldayprice) { this.gdstotaldayprice = gdstotaldayprice; }
}
