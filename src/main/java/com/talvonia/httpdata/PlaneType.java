package com.talvonia.httpdata;

import org.json.JSONObject;

/**
 * The aircraft of a flight for the cabin map (ticket.PlaneStructureActivity): the flight, the
 * aircraft type and model name, its cabins ("Y/C/F") and body (宽体/窄体). Built from the server's
 * JSON reply, whose keys are the member names.
 */
public class PlaneType extends BaseData {

	private static final long serialVersionUID = 1L;

	private String flightNum = "", planeType = "", planeName = "", cabins = "", body = "";

	public PlaneType(JSONObject json) {
		setCode(json.optInt("code"));
		setDesc(json.optString("desc"));
		flightNum = json.optString("flightNum");
		planeType = json.optString("planeType");
		planeName = json.optString("planeName");
		cabins = json.optString("cabins");
		body = json.optString("body");
	}

	public String getFlightNum() { return flightNum; }
	public String getPlaneType() { return planeType; }
	public String getPlaneName() { return planeName; }
	public String getCabins() { return cabins; }
	public String getBody() { return body; }
}
