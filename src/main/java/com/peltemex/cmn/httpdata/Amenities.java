package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by AmenitiesParser.
 */
public class Amenities {
	private String text;
	private List<HotelAmenity> labels;

	public void setText(String text) { this.text = text; }
	public void setLabels(List<HotelAmenity> labels) { this.labels = labels; }
}
