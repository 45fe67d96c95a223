package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by InvoiceHistoryParser.
 */
public class InvoiceHistory {
	private String address;
	private String head;
	private String name;
	private String phone;
	private String status;
	private String zipcode;
	private String email;

	public void setAddress(String address) { this.address = address; }
	public String getHead() { return head; }
	public void setHead(String head) { this.head = head; }
	public void setName(String name) { this.name = name; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setStatus(String status) { this.status = status; }
	public void setZipcode(String zipcode) { this.zipcode = zipcode; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
}
