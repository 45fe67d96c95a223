package com.talvonia.httpdata;

import java.io.Serializable;

/** The SMS verification step of an order payment: the screen's title, the amount's label, the amount and a tip. */
public class OrderVerify implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title = "";
	private String txt = "";
	private String price = "";
	private String tip = "";

	public String getTitle() { return title; }
	public String getTxt() { return txt; }
	public String getPrice() { return price; }
	public String getTip() { return tip; }
}
