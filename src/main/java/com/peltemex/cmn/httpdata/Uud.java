package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by UudParser.
 */
public class Uud {
	private String id;
	private String jf;
	private String uid;

	public void setId(String id) { this.id = id; }
	public void setJf(String jf) { this.jf = jf; }
	public void setUid(String uid) { this.uid = uid; }
}
