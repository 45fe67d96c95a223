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

	public void setHead(String head) { this.head = head; }
	public void setAddress(String address) { this.address = address; }
	public void setName(String name) { this.name = name; }
	public void setZipcode(String zipcode) { this.zipcode = zipcode; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setStatus(String status) { this.status = status; }
}
