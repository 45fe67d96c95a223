package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by CityDataInfoParser.
 */
public class CityDataInfo {
	private float dn;
	private CityData city;

	public void setDn(float dn) { this.dn = dn; }
	public CityData getCity() { return city; }
	public void setCity(CityData city) { this.city = city; }
}
