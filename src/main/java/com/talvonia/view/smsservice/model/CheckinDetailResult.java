package com.talvonia.view.smsservice.model;

/** A flight trip's live flight data (get_dynamic_info). */
public class CheckinDetailResult extends BaseModel {
	public Detail detail;

	public static class Detail {
		public String airlineName, flightNo, depCode, arrCode, depCity, arrCity, date, depTime, arrTime, status, terminal;
	}
}
