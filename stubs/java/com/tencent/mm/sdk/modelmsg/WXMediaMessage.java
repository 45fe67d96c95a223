package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): the message a share sends, holding a web
 * page or an image, with its title, description and thumbnail.
 */
public class WXMediaMessage {
	public Object mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject page) {
		this.mediaObject = page;
	}

	public WXMediaMessage(WXImageObject image) {
		this.mediaObject = image;
	}
}
