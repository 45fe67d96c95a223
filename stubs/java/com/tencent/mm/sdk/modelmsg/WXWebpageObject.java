package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry): a web page to share.
 */
public class WXWebpageObject {
	public String webpageUrl;

	public WXWebpageObject() {
	}

	public WXWebpageObject(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}
}
