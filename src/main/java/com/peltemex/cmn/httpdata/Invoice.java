package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by AirportFlowerOrderDetailParser.
 */
public class Invoice {
	private String head;
	private String address;
	private String name;
	private String zipcode;
	private String phone;
	private String status;

	public String getHead() { return head; }
	public void setHead(String head) { this.head = head; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getZipcode() { return zipcode; }
	public void setZipcode(String zipcode) { this.zipcode = zipcode; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
}
