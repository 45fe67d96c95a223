package com.talvonia.control.tain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.talvonia.stubs.FlightServerTest;
import com.talvonia.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pass-code view as a layout holds it, against the server replacement's actions. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeViewTest extends FlightServerTest {

	@Test
	public void showsThePasscodeOfTheActionAndATapFetchesANewOne() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final VerifyCodeView view = (VerifyCodeView) LayoutInflater.from(host).inflate(R.layout.verify_code_view, null);
		host.setContentView(view);

		view.setAction("passcode");
		final String first = await(() -> shadowOf(view.webView).getLastLoadedUrl());
		assertTrue(first.contains("passcode.svg"));
		view.performClick();
		assertNotEquals(first, await(() -> first.equals(shadowOf(view.webView).getLastLoadedUrl()) ? null : shadowOf(view.webView).getLastLoadedUrl()));

		view.setAction("nosuch");
		await(() -> view.messageView.getVisibility() == View.VISIBLE ? true : null);
		assertEquals("未知的操作：nosuch，点击重试", view.messageView.getText().toString());
	}
}
