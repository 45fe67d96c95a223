package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by CityDataParser.
 */
public class CityData {
	private float dn;
	private String id;
	private String name;
	private List<HotelBrand> brand;
	private List<CityArea> tl;
	private String cityid;

	public float getDn() { return dn; }
	public void setDn(float dn) { this.dn = dn; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public List<HotelBrand> getBrand() { return brand; }
	public void setBrand(List<HotelBrand> brand) { this.brand = brand; }
	public List<CityArea> getTl() { return tl; }
	public void setTl(List<CityArea> tl) { this.tl = tl; }
	public String getCityid() { return cityid; }
	public void setCityid(String cityid) { this.cityid = cityid; }
}
