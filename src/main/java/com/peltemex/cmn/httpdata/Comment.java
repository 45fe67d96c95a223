package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by CommentParser.
 */
public class Comment {
	private String content;
	private String icon;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getIcon() { return icon; }
	public void setIcon(String icon) { this.icon = icon; }
}
