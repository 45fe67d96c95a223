package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): an image to share, as bytes or a URL.
 */
public class WXImageObject {
	public byte[] imageData;
	public String imageUrl;
}
