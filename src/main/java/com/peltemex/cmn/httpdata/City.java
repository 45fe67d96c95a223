package com.peltemex.cmn.httpdata;

import java.util.Objects;

/**
 * Reply data of the hotel server, read by CityParser.
 */
public class City {
	private String c;
	private String lat;
	private String lon;
	private String h;
	private String id;
	private String n;
	private String p;
	private String country;
	private String countrycode;
	private String fullpinyin;
	private String shortpinyin;
	private int order;
	private String gmtoffset;
	private String action;
	private int cityType;
	private String o;

	public String getC() { return c; }
	public void setC(String c) { this.c = c; }
	public String getLat() { return lat; }
	public void setLat(String lat) { this.lat = lat; }
	public String getLon() { return lon; }
	public void setLon(String lon) { this.lon = lon; }
	public String getH() { return h; }
	public void setH(String h) { this.h = h; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getN() { return n; }
	public void setN(String n) { this.n = n; }
	public String getP() { return p; }
	public void setP(String p) { this.p = p; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getCountrycode() { return countrycode; }
	public void setCountrycode(String countrycode) { this.countrycode = countrycode; }
	public String getFullpinyin() { return fullpinyin; }
	public void setFullpinyin(String fullpinyin) { this.fullpinyin = fullpinyin; }
	public String getShortpinyin() { return shortpinyin; }
	public void setShortpinyin(String shortpinyin) { this.shortpinyin = shortpinyin; }
	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
	public String getGmtoffset() { return gmtoffset; }
	public void setGmtoffset(String gmtoffset) { this.gmtoffset = gmtoffset; }
	public void setAction(String action) { this.action = action; }
	public int getCityType() { return cityType; }
	public void setCityType(int cityType) { this.cityType = cityType; }
	public void setO(String o) { this.o = o; }

	public City() {
	}

	public City(String n) {
		this.n = n;
	}

	/** The same city: same id and name (a city chosen again moves to the top of the history). */
	@Override
	public boolean equals(Object other) {
		return other instanceof City && Objects.equals(id, ((City) other).id) && Objects.equals(n, ((City) other).n);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, n);
	}
}
