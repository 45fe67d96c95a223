package com.talvonia.view;

import android.app.Activity;

/**
 * The second step of resetting the password (extra "phone", to which the code was sent): the account issue's job.
 */
public class ResetPasswordStep2 extends Activity {
}
