package com.talvonia.httpdata;

/**
 * A Sina Weibo account bound to the user: its uid, name, whether Weibo verified it, and the token
 * the app posts with; as a reply to binding also the code and desc.
 */
public class SinaWeiBo extends BaseData {

	private static final long serialVersionUID = 1L;

	private String uid = "";
	private String name = "";
	private boolean verify;
	private String token = "";

	public SinaWeiBo() {
	}

	public SinaWeiBo(String uid, String name, boolean verify, String token) {
		this.uid = uid;
		this.name = name;
		this.verify = verify;
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public boolean getVerify() {
		return verify;
	}

	public String getToken() {
		return token;
	}
}
