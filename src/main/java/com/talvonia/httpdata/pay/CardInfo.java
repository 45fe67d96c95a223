package com.talvonia.httpdata.pay;

import org.json.JSONObject;

import java.io.Serializable;

/** A bank card the user saved for quick pay, as the server lists it (short number and tail only). */
public class CardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String cardType;
	private String cardNumber;
	private String numberTail;
	private String holderName;
	private String holderPhone;
	private String identify;
	private Bank bank;

	/** Reads cdid, cdtype, shortno, tail, holdername, holderphone, identify and the bank. */
	public CardInfo(JSONObject json) {
		id = json.optString("cdid");
		cardType = json.optString("cdtype");
		cardNumber = json.optString("shortno");
		numberTail = json.optString("tail");
		holderName = json.optString("holdername");
		holderPhone = json.optString("holderphone");
		identify = json.optString("identify");
		JSONObject bankJson = json.optJSONObject("bank");
		bank = bankJson == null ? null : new Bank(bankJson);
	}

	public String getId() {
		return id;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getNumberTail() {
		return numberTail;
	}

	public String getHolderName() {
		return holderName;
	}

	public String getHolderPhone() {
		return holderPhone;
	}

	/** The holder's identity card number. */
	public String getIdentify() {
		return identify;
	}

	public Bank getBank() {
		return bank;
	}
}
