package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): SendMessageToWX.Req under its obfuscated
 * name, as some callers use it: a = transaction, c = message, d = scene (0 chat, 1 Moments).
 */
public class i {
	public String a;
	public WXMediaMessage c;
	public int d;
}
