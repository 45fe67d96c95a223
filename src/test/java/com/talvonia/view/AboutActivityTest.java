package com.talvonia.view;

import static com.talvonia.view.FlightStatusTabTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The help button asks the server's about content and opens AboutActivity with its contact rows;
 * its version row says whether this version is the latest; its feedback row opens FreeBack, whose
 * text reaches the server. On a device without telephony (no SMS row), each row still does its own job.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends FlightServerTest {

	private static void tapRow(LinearLayout rows, String title) {
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView text = rows.getChildAt(i).findViewById(R.id.reconmonadapter_text);
			if (text != null && text.getText().toString().equals(title)) {
				long now = SystemClock.uptimeMillis();
				rows.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void showsTheServersAboutContentAndSendsFeedback() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		MainList main = Robolectric.buildActivity(MainList.class).setup().get();
		main.findViewById(R.id.ibtn_help).performClick();
		AboutActivity about = next(main, AboutActivity.class);
		LinearLayout contacts = about.findViewById(R.id.layout1);
		assertEquals(4 * 2, contacts.getChildCount());
		assertEquals("客服电话", ((TextView) contacts.getChildAt(3).findViewById(R.id.contuctus_text)).getText().toString());

		tapRow(about.findViewById(R.id.layout2), "版本更新");
		assertEquals("发现新版本 3.9.0：新增航班动态提醒，改进价格走势", await(() -> ShadowToast.getTextOfLatestToast()));

		tapRow(about.findViewById(R.id.layout2), "意见反馈");
		FreeBack feedback = next(about, FreeBack.class);
		((EditText) feedback.findViewById(R.id.feedbackEdit)).setText("希望增加夜间模式");
		feedback.findViewById(R.id.feedbackSubmit).performClick();
		assertEquals("感谢您的反馈", await(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()) ? ShadowToast.getTextOfLatestToast() : null));
		assertTrue(feedback.isFinishing());
	}
}
