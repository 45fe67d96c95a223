package com.talvonia.httpdata;

import java.io.Serializable;

/** One coupon of an order's pay options: whether it is selected, and selected by default. */
public class Coupon implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";
	private String amount = "";
	private boolean select;
	private boolean def;

	public void setId(String id) { this.id = id; }
	public void setName(String name) { this.name = name; }
	public void setAmount(String amount) { this.amount = amount; }
	public void setSelect(boolean select) { this.select = select; }
	public void setDef(boolean def) { this.def = def; }
}
