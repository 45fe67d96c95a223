package com.talvonia.view;

import android.app.Activity;

/**
 * The login entry that screens start with a Login_Type extra naming why the user must log in.
 */
public class InputTeleNum extends Activity {

	public static final int Login_OverTime = 5;
}
