package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by AirportFlowerOrderDetailParser.
 */
public class Tip {
	private String title;
	private List<String> tips;

	public void setTitle(String title) { this.title = title; }
	public void setTips(List<String> tips) { this.tips = tips; }
}
