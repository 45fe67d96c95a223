package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by CertifsParser.
 */
public class Certifs {
	private List<Certif> ls;

	public void setLs(List<Certif> ls) { this.ls = ls; }
}
