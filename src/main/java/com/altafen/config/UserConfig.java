package com.altafen.config;

import android.content.Context;

/**
 * The user's train settings on the device: student mode ("student_mode" in the preferences
 * "gt_user_config", set when student tickets are being bought), in which only student passengers
 * may be picked.
 */
public class UserConfig {

	private final Context context;

	private UserConfig(Context context) {
		this.context = context;
	}

	public static UserConfig getInstance(Context context) {
		return new UserConfig(context.getApplicationContext());
	}

	public boolean isStudentMode() {
		return context.getSharedPreferences("gt_user_config", Context.MODE_PRIVATE).getBoolean("student_mode", false);
	}
}
