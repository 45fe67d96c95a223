package com.peltemex.cmn.httpdata;

import java.util.Objects;

/**
 * Reply data of the hotel server, read by CertifParser.
 */
public class Certif {
	private String id;
	private String n;

	public void setId(String id) { this.id = id; }
	public String getN() { return n; }
	public void setN(String n) { this.n = n; }

	/** Equal when the id is the same. */
	@Override
	public boolean equals(Object o) { return o instanceof Certif && Objects.equals(id, ((Certif) o).id); }

	@Override
	public int hashCode() { return Objects.hashCode(id); }
}
