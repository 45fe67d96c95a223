package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by DatePriceParser.
 */
public class DatePrice {
	private String rate;
	private String nightdate;

	public void setRate(String rate) { this.rate = rate; }
	public String getNightdate() { return nightdate; }
	public void setNightdate(String nightdate) { this.nightdate = nightdate; }
}
