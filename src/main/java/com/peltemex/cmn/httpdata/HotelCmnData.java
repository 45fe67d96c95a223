package com.peltemex.cmn.httpdata;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the hotel server, read by HotelCmnDataParser.
 */
public class HotelCmnData {
	private float dn;
	private List<City> citys;
	private List<City> interCitys;
	private List<SectionPrice> price;
	private List<SectionStar> star;
	private List<City> upcitCities;

	public void setDn(float dn) { this.dn = dn; }
	public List<City> getCitys() { return citys; }
	public void setCitys(List<City> citys) { this.citys = citys; }
	public List<City> getInterCitys() { return interCitys; }
	public void setInterCitys(List<City> interCitys) { this.interCitys = interCitys; }
	public void setPrice(List<SectionPrice> price) { this.price = price; }
	public List<SectionStar> getStar() { return star; }
	public void setStar(List<SectionStar> star) { this.star = star; }
	public void setUpcitCities(List<City> upcitCities) { this.upcitCities = upcitCities; }

	/** The star sections offered when the server has sent none (a new list each call). */
	public static List<SectionStar> defaultStars() {
		List<SectionStar> stars = new ArrayList<SectionStar>();
		stars.add(new SectionStar("1", "经济型", 1));
		stars.add(new SectionStar("3", "三星级", 3));
		stars.add(new SectionStar("4", "四星级", 4));
		stars.add(new SectionStar("5", "五星级", 5));
		return stars;
	}
}
