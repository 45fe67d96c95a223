package com.talvonia.view.smsservice.model;

import java.util.Map;

/** The check-in state of a flight trip's passengers, as the server sends it (checkin.bd.checkins). */
public class CheckinInfoResult extends BaseModel {
	public Map<String, Object> checkin;
}
