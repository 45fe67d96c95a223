package com.talvonia.httpdata.pay;

import com.talvonia.httpdata.BaseData;

import org.json.JSONObject;

/** The server's answer to "how can this order be paid": code 1 and the pay pattern, else code 0 and why. */
public class PayPatternResult extends BaseData {

	private static final long serialVersionUID = 1L;

	private PayPattern payPattern;

	/** Reads code, desc and the "pattern" object. */
	public PayPatternResult(JSONObject json) {
		code = json.optInt("code");
		desc = json.optString("desc");
		JSONObject pattern = json.optJSONObject("pattern");
		payPattern = pattern == null ? null : new PayPattern(pattern);
	}

	public PayPattern getPayPattern() {
		return payPattern;
	}
}
