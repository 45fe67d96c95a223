package com.talvonia.httpdata;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to "which passengers of this order can be refunded or changed": code 1 and
 * those passengers when the order can be, else code 0 and the reason in desc. Serializable only (not
 * a BaseData), so it goes with putExtra("refund_change_passengers", ...) to the passenger choice.
 */
public class RefundChangePassenger implements Serializable {

	private static final long serialVersionUID = 1L;

	public int code;
	public String desc = "";
	private List<TicketOrderDetail.Passenger> passengers = new ArrayList<TicketOrderDetail.Passenger>();

	public RefundChangePassenger() {
	}

	/** Reads the reply's code, desc and passengers. */
	public RefundChangePassenger(JSONObject json) {
		code = json.optInt("code");
		desc = json.optString("desc");
		if (json.has("passengers")) {
			passengers = new Gson().fromJson(json.optJSONArray("passengers").toString(),
					new TypeToken<List<TicketOrderDetail.Passenger>>() { }.getType());
		}
	}

	public String getDesc() {
		return desc;
	}

	/** The passengers that the refund or change can be asked for (name, type, ID card). */
	public List<TicketOrderDetail.Passenger> getPassengers() {
		return passengers;
	}
}
