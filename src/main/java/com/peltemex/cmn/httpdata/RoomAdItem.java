package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by RoomAdItemParser.
 */
public class RoomAdItem {
	private String content;
	private String desp;
	private String icon;

	public void setContent(String content) { this.content = content; }
	public void setDesp(String desp) { this.desp = desp; }
	public void setIcon(String icon) { this.icon = icon; }
}
