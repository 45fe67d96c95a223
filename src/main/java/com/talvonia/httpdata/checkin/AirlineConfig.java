package com.talvonia.httpdata.checkin;

import org.json.JSONObject;

/**
 * One airline's online check-in: its service agreement, the way it checks in (status "3": on the
 * airline's web page at url, after the alert text; any other: in the app), and its code and name.
 */
public class AirlineConfig {

	private final String code, name, agreement, status, alert, url;

	public AirlineConfig(JSONObject json) {
		code = json.optString("code");
		name = json.optString("name");
		agreement = json.isNull("agreement") ? null : json.optString("agreement");
		status = json.optString("status");
		alert = json.optString("alert");
		url = json.optString("url");
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/** The agreement text the user accepts before an in-app check-in; null when there is none. */
	public String getAgreement() {
		return agreement;
	}

	public String getStatus() {
		return status;
	}

	public String getAlert() {
		return alert;
	}

	public String getUrl() {
		return url;
	}
}
