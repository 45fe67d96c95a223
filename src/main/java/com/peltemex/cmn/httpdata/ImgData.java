package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by ImgDataParser.
 */
public class ImgData {
	private String group;
	private String title;
	private String url;

	public String getGroup() { return group; }
	public void setGroup(String group) { this.group = group; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
