package com.talvonia.httpdata.pay;

import org.json.JSONObject;

import java.io.Serializable;

/** A pay way as the server offers it: type, title, text and description, card type, default flag. */
public class PayWay implements IPayWay, Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String title;
	private String payText;
	private String desc;
	private String cardType;
	private boolean defaultSelected;
	private boolean selected;
	private boolean enable = true;

	public PayWay() {
	}

	/** Reads type, title, txt, desc, cdtype and def ("1" = chosen by default). */
	public PayWay(JSONObject json) {
		type = json.optString("type");
		title = json.optString("title");
		payText = json.optString("txt");
		desc = json.optString("desc");
		cardType = json.optString("cdtype");
		defaultSelected = "1".equals(json.optString("def"));
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getPayText() {
		return payText;
	}

	public String getDesc() {
		return desc;
	}

	public String getCardType() {
		return cardType;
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

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setDefaultSelected(boolean defaultSelected) {
		this.defaultSelected = defaultSelected;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPayText(String payText) {
		this.payText = payText;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
