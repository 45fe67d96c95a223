package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by Share_weixinParser.
 */
public class Share_weixin {
	private String msg;
	private String title;
	private String url;

	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }

	/** 0: the share is a web page (it has a URL); 2: it is the picture. */
	public int getMediaType() { return url == null || url.length() == 0 ? 2 : 0; }
}
