package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by InstanttipParser.
 */
public class Instanttip {
	private String title;
	private String confirmtext;
	private String canceltext;

	public void setTitle(String title) { this.title = title; }
	public void setConfirmtext(String confirmtext) { this.confirmtext = confirmtext; }
	public void setCanceltext(String canceltext) { this.canceltext = canceltext; }
}
