package com.talvonia.httpdata;

import android.graphics.Bitmap;

/**
 * What a share sends to each target: Weibo text and image, WeChat chat and Moments title, link,
 * message, image and API type, the SMS and mail texts, the subscription the share is about, the
 * text for the flight camera, and text to copy.
 */
public class ShareData {

	private String weiboText = "";
	private Bitmap weiboImg;
	private String weixinTitle = "", weixinUrl = "", weixinMsg = "";
	private Bitmap weixinImg;
	private int weixinApiType;
	private String friendcircleTitle = "", friendcircleUrl = "", friendcircleMsg = "";
	private Bitmap friendcircleImg;
	private int friendcircleApiType;
	private String smsText = "";
	private String mailSubject = "", mailContent = "";
	private String subscribeParam = "";
	private String cameraShareInfo = "";
	private String copyText = "";

	public String getWeiboText() { return weiboText; }
	public void setWeiboText(String weiboText) { this.weiboText = weiboText; }
	public Bitmap getWeiboImg() { return weiboImg; }
	public void setWeiboImg(Bitmap weiboImg) { this.weiboImg = weiboImg; }
	public String getWeixinTitle() { return weixinTitle; }
	public void setWeixinTitle(String weixinTitle) { this.weixinTitle = weixinTitle; }
	public String getWeixinUrl() { return weixinUrl; }
	public void setWeixinUrl(String weixinUrl) { this.weixinUrl = weixinUrl; }
	public String getWeixinMsg() { return weixinMsg; }
	public void setWeixinMsg(String weixinMsg) { this.weixinMsg = weixinMsg; }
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
	public String getCameraShareInfo() { return cameraShareInfo; }
	public void setCameraShareInfo(String cameraShareInfo) { this.cameraShareInfo = cameraShareInfo; }
	public String getCopyText() { return copyText; }
	public void setCopyText(String copyText) { this.copyText = copyText; }
}
