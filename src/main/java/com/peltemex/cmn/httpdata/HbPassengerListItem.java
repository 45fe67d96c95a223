package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HbPassengerListItemsParser.
 */
public class HbPassengerListItem {
	private String name;
	private String phone;
	private String addr;
	private String postcode;
	private int default_;
	private String citys;
	private String cityids;
	private String ctid;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getAddr() { return addr; }
	public void setAddr(String addr) { this.addr = addr; }
	public String getPostcode() { return postcode; }
	public void setPostcode(String postcode) { this.postcode = postcode; }
	public int getDefault() { return default_; }
	public void setDefault(int default_) { this.default_ = default_; }
	public String getCitys() { return citys; }
	public void setCitys(String citys) { this.citys = citys; }
	public String getCityids() { return cityids; }
	public void setCityids(String cityids) { this.cityids = cityids; }
	public String getCtid() { return ctid; }
	public void setCtid(String ctid) { this.ctid = ctid; }
}
