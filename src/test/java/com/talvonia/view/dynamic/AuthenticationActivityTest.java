package com.talvonia.view.dynamic;

import com.talvonia.stubs.FlightServerTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.view.AccountTest;
import com.talvonia.view.R;
import com.talvonia.view.ResetPasswordStep2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The password check before a refund or change: a signed-in user's phone is shown, a wrong password
 * is refused, and "forgot password" asks the stub server for a code and goes on to ResetPasswordStep2.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends FlightServerTest {

	static final String PHONE = AccountTest.SAMPLE;

	@Before
	public void signIn() throws Exception {
		AccountTest.signIn(PHONE, "secret");
	}

	@Test
	public void showsTheUsersPhoneAndRefusesAWrongPassword() {
		AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, new Intent()).setup().get();
		assertEquals(PHONE, ((TextView) screen.findViewById(R.id.refund_et_phone)).getText().toString());
		((EditText) screen.findViewById(R.id.refund_et_password)).setText("wrong");
		screen.findViewById(R.id.refund_btn_confirm).performClick();
		assertEquals("对不起\n您输入的密码不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgotPasswordAsksTheServerAndOpensTheResetStep() throws Exception {
		final AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, new Intent()).setup().get();
		screen.findViewById(R.id.refund_btn_reset).performClick();
		Intent next = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(screen).getNextStartedActivity();
			}
		});
		assertEquals(ResetPasswordStep2.class.getName(), next.getComponent().getClassName());
		assertEquals(PHONE, next.getStringExtra("phone"));
	}
}
