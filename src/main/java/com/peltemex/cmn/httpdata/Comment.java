package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by CommentParser.
 */
public class Comment {
	private String content;
	private String icon;

	public void setContent(String content) { this.content = content; }
	public void setIcon(String icon) { this.icon = icon; }
}
