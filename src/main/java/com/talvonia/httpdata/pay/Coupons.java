package com.talvonia.httpdata.pay;

import org.json.JSONObject;

import java.io.Serializable;

/** One coupon the user can spend on an order: id, name, amount (CNY, as text), default flag. */
public class Coupons implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String amount;
	private boolean defaultSelected;
	private boolean selected;
	private boolean enable = true;

	/** An entry of no coupon (no id, no amount). */
	public Coupons() {
	}

	/** Reads id, name, amount and def ("1" = chosen by default). */
	public Coupons(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		amount = json.optString("amount");
		defaultSelected = "1".equals(json.optString("def"));
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public boolean isDefaultSelected() {
		return defaultSelected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDefaultSelected(boolean defaultSelected) {
		this.defaultSelected = defaultSelected;
	}

	public void setId(String id) {
		this.id = id;
	}
}
