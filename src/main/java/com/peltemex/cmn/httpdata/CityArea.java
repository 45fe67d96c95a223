package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by CityAreaParser.
 */
public class CityArea {
	private String geo;
	private String i;
	private String n;
	private int tf;

	public void setGeo(String geo) { this.geo = geo; }
	public void setI(String i) { this.i = i; }
	public String getN() { return n; }
	public void setN(String n) { this.n = n; }
	public int getTf() { return tf; }
	public void setTf(int tf) { this.tf = tf; }

	public CityArea() {
	}

	/** An area at a place: geo is "lat,lng" when withGeo. */
	public CityArea(String i, String n, double lat, double lng, boolean withGeo) {
		this.i = i;
		this.n = n;
		this.geo = withGeo ? lat + "," + lng : null;
	}
}
