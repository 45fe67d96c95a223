package com.talvonia.view.smsservice.model;

import java.util.List;

/** The user's trips, or the one asked for. */
public class TravelDetailResult extends BaseModel {
	public List<Stroke> strokes;
}
