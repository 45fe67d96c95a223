package com.talvonia.utility;

/**
 * Message codes between the app's screens.
 */
public class Constants {

	/** OauthBindingActivity to the Messenger it was given: the Weibo account is bound. */
	public static final int MSG_OAUTH_BINDING_SUCCESS = 1;
}
