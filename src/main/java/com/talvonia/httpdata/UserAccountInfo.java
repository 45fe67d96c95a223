package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * The signed-in user's account as the server describes it: the reply code and desc, and the
 * invitation it was registered with.
 */
public class UserAccountInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int code;
	public String desc = "";
	private InvitationCodeInfo inviteCodeInfo;

	public InvitationCodeInfo getInviteCodeInfo() {
		return inviteCodeInfo;
	}

	public void setInviteCodeInfo(InvitationCodeInfo inviteCodeInfo) {
		this.inviteCodeInfo = inviteCodeInfo;
	}
}
