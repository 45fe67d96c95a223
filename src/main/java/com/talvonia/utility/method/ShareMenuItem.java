package com.talvonia.utility.method;

/**
 * One target of a share menu (新浪微博, 微信, 朋友圈, 短信, 邮件) and whether it can be used now.
 */
public class ShareMenuItem {
	public String name;
	public boolean enabled;
}
