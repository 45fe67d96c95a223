package com.talvonia.httpdata;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's answer to "which passengers of this order can be refunded or changed": code 1 when
 * the order can be, else code 0 and the reason in desc. Serializable only (not a BaseData), so it
 * goes with putExtra("refund_change_passengers", ...) to the passenger choice.
 */
public class RefundChangePassenger implements Serializable {

	private static final long serialVersionUID = 1L;

	public int code;
	public String desc = "";

	public RefundChangePassenger() {
	}

	/** Reads the reply's code and desc. */
	public RefundChangePassenger(JSONObject json) {
		code = json.optInt("code");
		desc = json.optString("desc");
	}

	public String getDesc() {
		return desc;
	}
}
