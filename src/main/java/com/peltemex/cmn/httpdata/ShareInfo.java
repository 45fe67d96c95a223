package com.peltemex.cmn.httpdata;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the hotel server, read by ShareInfoParser.
 */
public class ShareInfo {
	private Share_weixin friendcircle;
	private Share_mail mail;
	private Share_weixin weixin;
	private String sharetext;
	private String sms;

	public Share_weixin getFriendcircle() { return friendcircle; }
	public void setFriendcircle(Share_weixin friendcircle) { this.friendcircle = friendcircle; }
	public Share_mail getMail() { return mail; }
	public void setMail(Share_mail mail) { this.mail = mail; }
	public Share_weixin getWeixin() { return weixin; }
	public void setWeixin(Share_weixin weixin) { this.weixin = weixin; }
	public String getSharetext() { return sharetext; }
	public void setSharetext(String sharetext) { this.sharetext = sharetext; }
	public String getSms() { return sms; }
	public void setSms(String sms) { this.sms = sms; }

	/** The text the copy item puts on the clipboard: the share text. */
	public String getCopytxt() { return sharetext; }

	/** One item per way to share that the info has text for, as the share dialog lists them. */
	public static List<ShareItem> convertToItems(ShareInfo info) {
		List<ShareItem> items = new ArrayList<ShareItem>();
		if (info == null) {
			return items;
		}
		if (info.weixin != null) {
			items.add(new ShareItem("微信", "weixin"));
		}
		if (info.friendcircle != null) {
			items.add(new ShareItem("朋友圈", "friendcircle"));
		}
		if (info.sharetext != null && info.sharetext.length() > 0) {
			items.add(new ShareItem("新浪微博", "sina"));
		}
		if (info.sms != null && info.sms.length() > 0) {
			items.add(new ShareItem("短信", "sms"));
		}
		if (info.mail != null) {
			items.add(new ShareItem("邮件", "mail"));
		}
		if (info.getCopytxt() != null && info.getCopytxt().length() > 0) {
			items.add(new ShareItem("复制", "copy"));
		}
		return items;
	}
}
