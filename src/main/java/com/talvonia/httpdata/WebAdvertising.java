package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * An ad sent by the server for a page: its link (or link text) and what sharing it sends.
 */
public class WebAdvertising implements Serializable {

	private String linkUrl;
	private String linkText;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private String shareIconUrl;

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
}
