package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by IsdataParser.
 */
public class Isdata {
	private String name;
	private int type;
	private String value;

	public void setName(String name) { this.name = name; }
	public void setType(int type) { this.type = type; }
	public void setValue(String value) { this.value = value; }
}
