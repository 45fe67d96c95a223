package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by InstanttipParser.
 */
public class Instanttip {
	private String title;
	private String confirmtext;
	private String canceltext;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getConfirmtext() { return confirmtext; }
	public void setConfirmtext(String confirmtext) { this.confirmtext = confirmtext; }
	public String getCanceltext() { return canceltext; }
	public void setCanceltext(String canceltext) { this.canceltext = canceltext; }
}
