package com.talvonia.view;

import android.os.Bundle;

/**
 * The login entry that screens start with a Login_Type extra naming why the user must log in. It is
 * the login screen (phone number and password, the one login request of the app) as started without
 * LoginActivity's own type extras: a login returns RESULT_OK to the caller, after the login
 * broadcast. Register and "forgot password" are reached from it; a registration closes it signed in,
 * and that too is RESULT_OK. Started for the boarding passes (LOGIN_TYPE_VOYAGE) it is the login's
 * boarding-list type: the boarding list reloads after the login.
 */
public class InputTeleNum extends LoginActivity {

	public static final int Login_General = 0;
	public static final int Login_Hotel = 1;
	public static final int Login_Flower = 2;
	public static final int Login_YiDao = 3;
	public static final int Login_Pickingup_Screen = 4;
	public static final int Login_OverTime = 5;
	public static final int LOGIN_TYPE_PHONE = 6;
	public static final int LOGIN_TYPE_VOYAGE = 7;
	public static final int LOGIN_TYPE_ASSISTANT = 8;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Signing in from the boarding passes is the login's boarding-list type: the list reloads after it.
		if (getIntent().getIntExtra("Login_Type", -1) == LOGIN_TYPE_VOYAGE)
			getIntent().putExtra("Flight_Login_BoardingList", 4);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		if (application.isLoggedIn()) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
}
