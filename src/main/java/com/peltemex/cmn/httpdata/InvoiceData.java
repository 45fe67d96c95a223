package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by InvoiceDataParser.
 */
public class InvoiceData {
	private String invoicehead;
	private String invoiceaddress;
	private String invoicename;
	private String zipcode;
	private String invoicephone;
	private String invoicestatus;
	private String email;

	public String getInvoicehead() { return invoicehead; }
	public void setInvoicehead(String invoicehead) { this.invoicehead = invoicehead; }
	public String getInvoiceaddress() { return invoiceaddress; }
	public void setInvoiceaddress(String invoiceaddress) { this.invoiceaddress = invoiceaddress; }
	public String getInvoicename() { return invoicename; }
	public void setInvoicename(String invoicename) { this.invoicename = invoicename; }
	public String getZipcode() { return zipcode; }
	public void setZipcode(String zipcode) { this.zipcode = zipcode; }
	public String getInvoicephone() { return invoicephone; }
	public void setInvoicephone(String invoicephone) { this.invoicephone = invoicephone; }
	public String getInvoicestatus() { return invoicestatus; }
	public void setInvoicestatus(String invoicestatus) { this.invoicestatus = invoicestatus; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
}
