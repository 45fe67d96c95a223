package com.talvonia.httpdata.pay;

import com.talvonia.hotel.httpdata.AdInfo;
import com.talvonia.hotel.httpdata.CardList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/** The ways the order can be paid, and the ad shown with them (may be null). */
public class Payable implements Serializable {

	private static final long serialVersionUID = 1L;

	private CardList<PayWay> payways = new CardList<PayWay>();
	private AdInfo ad;

	public Payable() {
	}

	/** Reads the list of payways and the ad. */
	public Payable(JSONObject json) {
		JSONArray list = json.optJSONArray("payways");
		for (int i = 0; list != null && i < list.length(); i++) {
			payways.add(new PayWay(list.optJSONObject(i)));
		}
		JSONObject adJson = json.optJSONObject("ad");
		ad = adJson == null ? null : new AdInfo(adJson);
	}

	public CardList<PayWay> getPayways() {
		return payways;
	}

	public AdInfo getAd() {
		return ad;
	}

	public void setPayways(CardList<PayWay> payways) {
		this.payways = payways;
	}
}
