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

	public void setInvoicehead(String invoicehead) { this.invoicehead = invoicehead; }
	public void setInvoiceaddress(String invoiceaddress) { this.invoiceaddress = invoiceaddress; }
	public void setInvoicename(String invoicename) { this.invoicename = invoicename; }
	public void setZipcode(String zipcode) { this.zipcode = zipcode; }
	public void setInvoicephone(String invoicephone) { this.invoicephone = invoicephone; }
	public void setInvoicestatus(String invoicestatus) { this.invoicestatus = invoicestatus; }
	public void setEmail(String email) { this.email = email; }
}
