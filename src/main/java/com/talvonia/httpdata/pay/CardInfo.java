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
	private String cvv2Code, expireMonth, expireYear, idcard, isNew, shortNumber, status;

	public CardInfo() {
	}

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

	public void setBank(Bank bank) {
		this.bank = bank;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCvv2Code(String cvv2Code) {
		this.cvv2Code = cvv2Code;
	}

	public void setExpireMonth(String expireMonth) {
		this.expireMonth = expireMonth;
	}

	public void setExpireYear(String expireYear) {
		this.expireYear = expireYear;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public void setHolderPhone(String holderPhone) {
		this.holderPhone = holderPhone;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public void setNumberTail(String numberTail) {
		this.numberTail = numberTail;
	}

	public void setShortNumber(String shortNumber) {
		this.shortNumber = shortNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
