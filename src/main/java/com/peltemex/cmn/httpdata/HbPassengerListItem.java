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

	public void setName(String name) { this.name = name; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setAddr(String addr) { this.addr = addr; }
	public void setPostcode(String postcode) { this.postcode = postcode; }
	public void setDefault(int default_) { this.default_ = default_; }
	public void setCitys(String citys) { this.citys = citys; }
	public void setCityids(String cityids) { this.cityids = cityids; }
	public void setCtid(String ctid) { this.ctid = ctid; }
}
