package com.peltemex.cmn.httpdata;

import java.util.Objects;

/**
 * Reply data of the hotel server, read by InvoicePostTypeParser.
 */
public class InvoicePostType {
	private int isdefault;
	private String name;
	private float price;
	private String desc;

	public int getIsdefault() { return isdefault; }
	public void setIsdefault(int isdefault) { this.isdefault = isdefault; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public float getPrice() { return price; }
	public void setPrice(float price) { this.price = price; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }

	/** Equal when the name is the same. */
	@Override
	public boolean equals(Object o) { return o instanceof InvoicePostType && Objects.equals(name, ((InvoicePostType) o).name); }

	@Override
	public int hashCode() { return Objects.hashCode(name); }
}
