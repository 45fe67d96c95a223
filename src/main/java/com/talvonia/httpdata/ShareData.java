package com.talvonia.httpdata;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What a share sends to each target: Weibo text and image, WeChat chat and Moments title, link,
 * message, image and API type, the SMS and mail texts, the subscription the share is about, the
 * text for the flight camera, and text to copy. Serializable for the share style picker: the
 * Bitmaps stay behind (transient), the pictures travel as PNG bytes (the *Bytes and mail image).
 */
public class ShareData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String weiboText = "";
	private transient Bitmap weiboImg;
	private String weixinTitle = "", weixinUrl = "", weixinMsg = "", weixinIcon = "";
	private transient Bitmap weixinImg;
	private int weixinApiType;
	private String friendcircleTitle = "", friendcircleUrl = "", friendcircleMsg = "", friendcircleIcon = "";
	private transient Bitmap friendcircleImg;
	private int friendcircleApiType;
	private String smsText = "";
	private String mailSubject = "", mailContent = "";
	private String subscribeParam = "";
	private String cameraShareInfo = "";
	private String copyText = "";
	private byte[] weiboBytes, weixinBytes, friendcircleBytes, mailImg;
	private String flightMembersCount = "";
	private transient Bitmap screenshot;
	private int shareType;
	private String shareContent = "";

	public String getWeiboText() { return weiboText; }
	public void setWeiboText(String weiboText) { this.weiboText = weiboText; }
	public void setWeiboImg(Bitmap weiboImg) { this.weiboImg = weiboImg; }
	public String getWeixinTitle() { return weixinTitle; }
	public void setWeixinTitle(String weixinTitle) { this.weixinTitle = weixinTitle; }
	public String getWeixinUrl() { return weixinUrl; }
	public void setWeixinUrl(String weixinUrl) { this.weixinUrl = weixinUrl; }
	public String getWeixinMsg() { return weixinMsg; }
	public void setWeixinMsg(String weixinMsg) { this.weixinMsg = weixinMsg; }
	/** The URL of the WeChat share's thumbnail. */
	public String getWeixinIcon() { return weixinIcon; }
	public void setWeixinIcon(String weixinIcon) { this.weixinIcon = weixinIcon; }
	public Bitmap getWeixinImg() { return weixinImg; }
	public void setWeixinImg(Bitmap weixinImg) { this.weixinImg = weixinImg; }
	public int getWeixinApiType() { return weixinApiType; }
	public void setWeixinApiType(int weixinApiType) { this.weixinApiType = weixinApiType; }
	public String getFriendcircleTitle() { return friendcircleTitle; }
	public void setFriendcircleTitle(String friendcircleTitle) { this.friendcircleTitle = friendcircleTitle; }
	public String getFriendcircleUrl() { return friendcircleUrl; }
	public void setFriendcircleUrl(String friendcircleUrl) { this.friendcircleUrl = friendcircleUrl; }
	public String getFriendcircleMsg() { return friendcircleMsg; }
	public void setFriendcircleMsg(String friendcircleMsg) { this.friendcircleMsg = friendcircleMsg; }
	/** The URL of the Moments share's thumbnail. */
	public String getFriendcircleIcon() { return friendcircleIcon; }
	public void setFriendcircleIcon(String friendcircleIcon) { this.friendcircleIcon = friendcircleIcon; }
	public Bitmap getFriendcircleImg() { return friendcircleImg; }
	public void setFriendcircleImg(Bitmap friendcircleImg) { this.friendcircleImg = friendcircleImg; }
	public int getFriendcircleApiType() { return friendcircleApiType; }
	public void setFriendcircleApiType(int friendcircleApiType) { this.friendcircleApiType = friendcircleApiType; }
	public String getSmsText() { return smsText; }
	public void setSmsText(String smsText) { this.smsText = smsText; }
	public String getMailSubject() { return mailSubject; }
	public void setMailSubject(String mailSubject) { this.mailSubject = mailSubject; }
	public String getMailContent() { return mailContent; }
	public void setMailContent(String mailContent) { this.mailContent = mailContent; }
	public String getSubscribeParam() { return subscribeParam; }
	public void setSubscribeParam(String subscribeParam) { this.subscribeParam = subscribeParam; }
	public void setCameraShareInfo(String cameraShareInfo) { this.cameraShareInfo = cameraShareInfo; }
	public String getCopyText() { return copyText; }
	public void setCopyText(String copyText) { this.copyText = copyText; }
	public byte[] getWeiboBytes() { return weiboBytes; }
	public byte[] getWeixinBytes() { return weixinBytes; }
	public void setWeixinBytes(byte[] weixinBytes) { this.weixinBytes = weixinBytes; }
	public byte[] getFriendcircleBytes() { return friendcircleBytes; }
	public void setFriendcircleBytes(byte[] friendcircleBytes) { this.friendcircleBytes = friendcircleBytes; }
	/** The picture attached to the mail (PNG bytes), or null. */
	public byte[] getMailImg() { return mailImg; }
	/** How many users follow the flight, as text ("" when unknown). */
	public String getFlightMembersCount() { return flightMembersCount; }

	/** The screen when the share began. */
	public void setScreenshot(Bitmap screenshot) { this.screenshot = screenshot; }
	/** 1: the share of one text, shareContent. */
	public void setShareType(int shareType) { this.shareType = shareType; }
	public String getShareContent() { return shareContent; }
	public void setShareContent(String shareContent) { this.shareContent = shareContent; }

	// What the boarding list shares: where it comes from, the kind of picture (1 = a screen) and the pictures.
	private String source = "";
	private int imageType;
	private transient Bitmap bitmap, thumbBitmap, shareBitmap;

	public void setSource(String source) { this.source = source; }
	public void setImageType(int imageType) { this.imageType = imageType; }
	public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
	public void setThumbBitmap(Bitmap thumbBitmap) { this.thumbBitmap = thumbBitmap; }
	public Bitmap getShareBitmap() { return shareBitmap; }
	public void setShareBitmap(Bitmap shareBitmap) { this.shareBitmap = shareBitmap; }

	// What an in-app page shares it from: the invitation's origin (personal, mymoney) and the page's short name.
	private String from = "", fromStr = "";

	public void setFrom(String from) { this.from = from; }
	public void setFromStr(String fromStr) { this.fromStr = fromStr; }
}
