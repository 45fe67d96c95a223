package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HotelAmenityParser.
 */
public class HotelAmenity {
	private String id;
	private String name;
	private String icon;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setIcon(String icon) { this.icon = icon; }
}
