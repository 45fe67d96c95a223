package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk). Nothing leaves the machine: the handle it
 * creates plays an installed WeChat whose API level (0x21020001) can post to Moments, and records every
 * request it is sent in {@link #sent}.
 */
public class WXAPIFactory {

	/** One request as WeChat got it. */
	public static class Sent {
		public final String appId;
		public final String transaction;
		public final WXMediaMessage message;
		public final int scene;

		Sent(String appId, String transaction, WXMediaMessage message, int scene) {
			this.appId = appId;
			this.transaction = transaction;
			this.message = message;
			this.scene = scene;
		}
	}

	/** Every request sent, oldest first. */
	public static final List<Sent> sent = new ArrayList<Sent>();

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			String registered = appId;

			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public int getWXAppSupportAPI() {
				return 0x21020001;
			}

			public boolean isWXAppSupportAPI() {
				return getWXAppSupportAPI() >= 0x21010001;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				return record(new Sent(registered, req.transaction, req.message, req.scene));
			}
		};
	}

	static boolean record(Sent request) {
		synchronized (sent) {
			sent.add(request);
		}
		return true;
	}
}
