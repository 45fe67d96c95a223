package com.talvonia.httpdata.checkin;

import com.talvonia.httpdata.BaseData;

import org.json.JSONObject;

/**
 * Whether an airline takes seat reservations before check-in opens (code 1), and why not (desc).
 */
public class ReservedSeat extends BaseData {

	private static final long serialVersionUID = 1L;

	public ReservedSeat(JSONObject json) {
		setCode(json.optInt("code"));
		setDesc(json.optString("desc"));
	}
}
