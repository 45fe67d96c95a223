package com.talvonia.httpdata;

import java.io.Serializable;

/** The user's account balance offered for a payment, with its help text. */
public class AccountAvail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount = "";
	private String txt = "";

	public void setAmount(String amount) { this.amount = amount; }
	public void setTxt(String txt) { this.txt = txt; }
}
