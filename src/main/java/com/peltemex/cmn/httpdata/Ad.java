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

	public String getHtml() { return html; }
	public void setHtml(String html) { this.html = html; }
	public String getShareicon() { return shareicon; }
	public void setShareicon(String shareicon) { this.shareicon = shareicon; }
	public String getPosition() { return position; }
	public void setPosition(String position) { this.position = position; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
