package com.talvonia.view;

import com.talvonia.stubs.FlightServerTest;
import static com.talvonia.view.AccountTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The personal center as the home's message badge opens it: login, the user's rows, logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends FlightServerTest {

	@Test
	public void homeBadgeOpensItWhereTheUserLogsInAndOut() throws Exception {
		AccountTest.registerOnServer(PHONE, "abc123");
		TicketMainActivityV2 home = TicketMainActivityV2Test.startHome(new Intent()).get();
		home.findViewById(R.id.ticket_message_badge).performClick();
		ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		PersonalCenterActivity center = controller.get();
		TextView user = (TextView) center.findViewById(R.id.personal_user);
		assertEquals("登录 / 注册", user.getText().toString());
		assertEquals(View.GONE, center.findViewById(R.id.personal_logout).getVisibility());

		user.performClick();
		InputTeleNum login = Robolectric.buildActivity(InputTeleNum.class, shadowOf(center).getNextStartedActivity()).setup().get();
		AccountTest.type(login, R.id.et_login_phoneno, PHONE);
		AccountTest.type(login, R.id.et_login_password, "abc123");
		login.findViewById(R.id.btn_gift_login).performClick();
		await(AccountTest.finished(login));
		controller.pause().resume();
		assertEquals("张三 " + PHONE, user.getText().toString());

		center.findViewById(R.id.personal_settings).performClick();
		assertEquals(Settings.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

		center.findViewById(R.id.personal_logout).performClick();
		assertFalse(AccountTest.loggedIn());
		assertEquals("登录 / 注册", user.getText().toString());
		Intent last = null;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			last = sent;
		}
		assertTrue("com.talvonia.action.logout".equals(last.getAction()));
	}
}
