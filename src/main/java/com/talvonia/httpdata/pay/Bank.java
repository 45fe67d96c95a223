package com.talvonia.httpdata.pay;

import org.json.JSONObject;

import java.io.Serializable;

/** A bank that takes card payments: id, name, whether it needs the holder's phone, card types it takes. */
public class Bank implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private boolean needPhone;
	private String supportType;

	public Bank() {
	}

	/** Reads id, name, phone ("1" = needs the phone) and qc (the card types). */
	public Bank(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		needPhone = "1".equals(json.optString("phone"));
		supportType = json.optString("qc");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isNeedPhone() {
		return needPhone;
	}

	public String getSupportType() {
		return supportType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedPhone(boolean needPhone) {
		this.needPhone = needPhone;
	}

	public void setSupportType(String supportType) {
		this.supportType = supportType;
	}
}
