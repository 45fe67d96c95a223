package com.talvonia.view;

import com.talvonia.stubs.FlightServerTest;
import static com.talvonia.view.AccountTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.talvonia.net.CheckinService;
import com.talvonia.view.credential.EditUnBindingCredentialInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The credential prompt: an unbound user is sent to bind a card; once bound, the next login lets the user try it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBindingCredentialPromptActivityTest extends FlightServerTest {

	@Test
	public void bindsFirstThenOpensTheBoardingList() throws Exception {
		AccountTest.signIn(PHONE, "abc123");
		assertEquals(EditUnBindingCredentialInfoActivity.class.getName(), tapPrompt("立即绑定"));

		Context context = RuntimeEnvironment.getApplication();
		CheckinService.boarding(context, "bindcard", "card", "110101199001011234");
		AccountTest.signIn(PHONE, "abc123");
		assertEquals(VoyageBoardingActivity.class.getName(), tapPrompt("立即体验"));
	}

	@Test
	public void signedOutPromptOpensNothing() {
		Activity prompt = Robolectric.buildActivity(ProfileBindingCredentialPromptActivity.class).setup().get();
		TextView button = (TextView) prompt.findViewById(R.id.tv_credential_activate);
		assertEquals("立即绑定", button.getText().toString());
		button.performClick();
		assertNull(shadowOf(prompt).getNextStartedActivity());
	}

	private static String tapPrompt(String label) {
		Activity prompt = Robolectric.buildActivity(ProfileBindingCredentialPromptActivity.class).setup().get();
		TextView button = (TextView) prompt.findViewById(R.id.tv_credential_activate);
		assertEquals(label, button.getText().toString());
		button.performClick();
		return shadowOf(prompt).getNextStartedActivity().getComponent().getClassName();
	}
}
