package com.talvonia.httpdata;

/**
 * The server's answer to a request for a registration code: code 1 when the code was sent; stat "1"
 * when the phone number is registered already.
 */
public class GetVerifyCodeStatus extends BaseData {

	private static final long serialVersionUID = 1L;

	private String stat;

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}
}
