package com.talvonia.httpdata.pay;

import com.talvonia.hotel.httpdata.CardList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/** The coupons the user can spend on an order, and the server's note on them. */
public class HotelCoupons implements Serializable {

	private static final long serialVersionUID = 1L;

	private String info;
	private CardList<Coupons> coupons = new CardList<Coupons>();

	public HotelCoupons() {
	}

	/** Reads info and the list of coupons. */
	public HotelCoupons(JSONObject json) {
		info = json.optString("info");
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			coupons.add(new Coupons(list.optJSONObject(i)));
		}
	}

	public String getInfo() {
		return info;
	}

	public CardList<Coupons> getCoupons() {
		return coupons;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setCoupons(CardList<Coupons> coupons) {
		this.coupons = coupons;
	}
}
