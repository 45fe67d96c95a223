package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by BdAddrsParser.
 */
public class BdAddrs {
	private String name;
	private String address;
	private String uid;
	private BdLocationb bdLocationb;
	private int type;
	private String i;

	public void setName(String name) { this.name = name; }
	public void setAddress(String address) { this.address = address; }
	public void setUid(String uid) { this.uid = uid; }
	public void setBdLocationb(BdLocationb bdLocationb) { this.bdLocationb = bdLocationb; }
	public void setType(int type) { this.type = type; }
	public void setI(String i) { this.i = i; }
}
