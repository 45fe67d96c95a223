package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * One labelled value of the punctuality analysis (e.g. 天气实况 / 晴 18℃); history bars also carry
 * their share as a fraction ("0.77") and a colour ("r,g,b,a").
 */
public class KeyValuePair implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key = "";
	private String value = "";
	private String number = "";
	private String color = "";

	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public String getColor() { return color; }
	public void setColor(String color) { this.color = color; }
}
