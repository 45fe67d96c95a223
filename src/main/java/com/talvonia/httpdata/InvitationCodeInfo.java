package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * Invitation codes: the invite section of the registration form (tip and label text), and in the
 * user's account the code the user was invited with ("" if none) and the ad of the invitation.
 */
public class InvitationCodeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tip;
	private String txt;
	private String invitecode = "";
	private WebAdvertising webAd;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode == null ? "" : invitecode;
	}

	public WebAdvertising getWebAd() {
		return webAd;
	}
}
