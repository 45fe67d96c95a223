package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * An ad sent by the server for a page: its link (or link text) and what sharing it sends; an ad
 * view's ad is a page (url) or its HTML, with its size, parameters and share icon.
 */
public class WebAdvertising implements Serializable {

	private String linkUrl;
	private String linkText;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private String shareIconUrl;
	private String url, html, h, w, param, shareicon;

	public WebAdvertising() {
	}

	public WebAdvertising(String linkUrl, String linkText, String shareTitle, String shareContent, String shareUrl,
			String shareIconUrl) {
		this.linkUrl = linkUrl;
		this.linkText = linkText;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.shareIconUrl = shareIconUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLinkText() {
		return linkText;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareIconUrl() {
		return shareIconUrl;
	}

	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getHtml() { return html; }
	public void setHtml(String html) { this.html = html; }
	public void setH(String h) { this.h = h; }
	public void setW(String w) { this.w = w; }
	public void setParam(String param) { this.param = param; }
	public String getShareicon() { return shareicon; }
	public void setShareicon(String shareicon) { this.shareicon = shareicon; }
}
