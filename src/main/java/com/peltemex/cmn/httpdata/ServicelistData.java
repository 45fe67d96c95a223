package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by ServicelistGroupParser.
 */
public class ServicelistData {
	private List<Isdata> isdatas;
	private String servicetxt;

	public void setIsdatas(List<Isdata> isdatas) { this.isdatas = isdatas; }
	public void setServicetxt(String servicetxt) { this.servicetxt = servicetxt; }
}
