package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): the request that sends a message to a chat
 * (scene 0) or to Moments (scene 1).
 */
public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
