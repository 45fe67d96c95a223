package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by ServicelistGroupParser.
 */
public class ServicelistData {
	private List<Isdata> isdatas;
	private String servicetxt;

	public List<Isdata> getIsdatas() { return isdatas; }
	public void setIsdatas(List<Isdata> isdatas) { this.isdatas = isdatas; }
	public String getServicetxt() { return servicetxt; }
	public void setServicetxt(String servicetxt) { this.servicetxt = servicetxt; }
}
