package com.talvonia.httpdata;

/**
 * The server's answer to the version check: code 1 when a newer version is out (its version name,
 * the APK's address and what it brings), 2 when the app is up to date; desc is the server's word.
 */
public class VersionUp extends BaseData {

	private final String ver, url, des;

	public VersionUp(int code, String desc, String ver, String url, String des) {
		this.code = code;
		this.desc = desc;
		this.ver = ver;
		this.url = url;
		this.des = des;
	}

	public String getVer() {
		return ver;
	}

	public String getUrl() {
		return url;
	}

	/** What the new version brings. */
	public String getDes() {
		return des;
	}
}
