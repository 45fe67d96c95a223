package com.talvonia.httpdata;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What an airport offers beside its flights, from the server: the pickup screen's sales text
 * (buytxt, may hold simple HTML), the invitation text, its price text, the parameter its payment
 * carries, and the WeChat share texts and icons.
 */
public class AirportExtendInfoDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String buytxt;
	private final String invitetxt;
	private final String price;
	private final String param;
	private final ShareData shareData = new ShareData();

	/** Reads buytxt, invitetxt, price, param and the "share" object. */
	public AirportExtendInfoDetail(JSONObject json) {
		buytxt = json.optString("buytxt");
		invitetxt = json.optString("invitetxt");
		price = json.optString("price");
		param = json.optString("param");
		JSONObject share = json.optJSONObject("share");
		if (share != null) {
			shareData.setWeixinTitle(share.optString("weixintitle"));
			shareData.setWeixinMsg(share.optString("weixinmsg"));
			shareData.setWeixinUrl(share.optString("weixinurl"));
			shareData.setWeixinIcon(share.optString("weixinicon"));
			shareData.setFriendcircleTitle(share.optString("friendcircletitle"));
			shareData.setFriendcircleMsg(share.optString("friendcirclemsg"));
			shareData.setFriendcircleUrl(share.optString("friendcircleurl"));
			shareData.setFriendcircleIcon(share.optString("friendcircleicon"));
		}
	}

	public String getBuytxt() {
		return buytxt;
	}

	public String getInvitetxt() {
		return invitetxt;
	}

	public String getPrice() {
		return price;
	}

	public String getParam() {
		return param;
	}

	public ShareData getShareData() {
		return shareData;
	}
}
