package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by ImgDataParser.
 */
public class ImgData {
	private String group;
	private String title;
	private String url;

	public void setGroup(String group) { this.group = group; }
	public void setTitle(String title) { this.title = title; }
	public void setUrl(String url) { this.url = url; }
}
