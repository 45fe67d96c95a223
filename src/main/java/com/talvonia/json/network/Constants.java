/*
 * String constants for intent actions, intent extra keys and storage names; the broadcast actions
 * are built by joining PACKAGE_NAME and a fixed suffix.
 */
package com.talvonia.json.network;

public class Constants {
	public static final boolean IS_RELEASE = true;
    public static final String PACKAGE_NAME = "com.talvonia.view.smsservice";
    public static final String FILE_PATH = "hbgj/hbgj_smsservice/";
    public static final String CONFIG_FILE = "smsservice.config";
    public static final String ACTION_SEND_SMS = "com.mobimtech.imichat.intent.action.SEND_SMS";
    public static final String EXTRA_SMS_DATA = "com.mobimtech.imichat.intent.extra.SMS_DATA";
    public static final String SP_FILE_NAME = "hbgj_sms_sp_file";
    public static final String SP_FIELD_NAME = "hbgj_sms_sp_field";
    
	/**
	 * Each action is PACKAGE_NAME plus a suffix, so START_OBSERVER is
	 * "com.talvonia.view.smsservice.START_OBSERVER", and changing PACKAGE_NAME changes all four
	 * actions.
	 */
	public interface BroadcastAbout {
		public static final String START_OBSERVER = PACKAGE_NAME + ".START_OBSERVER";
		public static final String STOP_OBSERVER = PACKAGE_NAME + ".STOP_OBSERVER";
		public static final String UPLOAD_FAILED = PACKAGE_NAME + ".UPLOAD_FAILED";
		public static final String TEST = PACKAGE_NAME + ".TEST";
		
		/**
		 * Unlike the actions, these extra keys are fixed literals and do not follow PACKAGE_NAME.
		 */
		public static final String INTENT_STR_UID = "Constants.BroadcastAbout.INTENT_STR_UID";
		public static final String INTENT_STR_SID = "Constants.BroadcastAbout.INTENT_STR_SID";
		public static final String INTENT_STR_AUTHCODE = "Constants.BroadcastAbout.INTENT_STR_AUTHCODE";
		public static final String INTENT_STR_REMOUTE_MSG = "Constants.BroadcastAbout.INTENT_STR_REMOUTE_MSG";
	}
}
