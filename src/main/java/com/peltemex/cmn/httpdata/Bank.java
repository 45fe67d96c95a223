package com.peltemex.cmn.httpdata;

import java.util.Objects;

/**
 * Reply data of the hotel server, read by BankParser.
 */
public class Bank {
	private String id;
	private String name;
	private int qc;
	private int phone;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getQc() { return qc; }
	public void setQc(int qc) { this.qc = qc; }
	public int getPhone() { return phone; }
	public void setPhone(int phone) { this.phone = phone; }

	/** Equal when the id is the same. */
	@Override
	public boolean equals(Object o) { return o instanceof Bank && Objects.equals(id, ((Bank) o).id); }

	@Override
	public int hashCode() { return Objects.hashCode(id); }
}
