package com.peltemex.cmn.httpdata;

/**
 * One way to share in the share dialog: its label and its icon's name (drawable hl_ic_&lt;icon&gt;).
 */
public class ShareItem {
	private final String name;
	private final String icon;

	public ShareItem(String name, String icon) {
		this.name = name;
		this.icon = icon;
	}

	public String getName() { return name; }
	public String getIcon() { return icon; }
}
