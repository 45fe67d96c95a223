package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by HotelInfoParser.
 */
public class HotelInfo {
	private String title;
	private String content;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
