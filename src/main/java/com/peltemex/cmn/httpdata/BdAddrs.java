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

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public BdLocationb getBdLocationb() { return bdLocationb; }
	public void setBdLocationb(BdLocationb bdLocationb) { this.bdLocationb = bdLocationb; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getI() { return i; }
	public void setI(String i) { this.i = i; }
}
