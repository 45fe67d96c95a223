package com.talvonia.httpdata.elucidate;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a choice list read from JSON ({"key":"Y","value":"经济舱"}), with a selection
 * flag that the screen keeps.
 */
public class KeyValuePair {

	@SerializedName("key")
	private String key = "";

	@SerializedName("value")
	private String value = "";

	private transient boolean select;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
