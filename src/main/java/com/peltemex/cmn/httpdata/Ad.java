package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by AdParser.
 */
public class Ad {
	private String html;
	private String shareicon;
	private String position;
	private String name;
	private String link;
	private int height;
	private int width;
	private String content;
	private String url;

	public void setHtml(String html) { this.html = html; }
	public void setShareicon(String shareicon) { this.shareicon = shareicon; }
	public void setPosition(String position) { this.position = position; }
	public void setName(String name) { this.name = name; }
	public void setLink(String link) { this.link = link; }
	public void setHeight(int height) { this.height = height; }
	public void setWidth(int width) { this.width = width; }
	public void setContent(String content) { this.content = content; }
	public void setUrl(String url) { this.url = url; }
}
