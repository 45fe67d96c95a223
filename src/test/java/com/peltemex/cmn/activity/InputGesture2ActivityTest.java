package com.peltemex.cmn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavel.and.SharePrefer;
import com.drasavel.and.view.Grid9PsdView;
import com.peltemex.hotel.R;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.HotelServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The gesture password screen: the stored pattern passes; five wrong ones send an SMS code, and the code closes it as passed. */
@RunWith(RobolectricTestRunner.class)
public class InputGesture2ActivityTest extends FlightServerTest {

	@Before
	public void user() {
		SharePrefer.setValue(RuntimeEnvironment.getApplication(), 0, "user_profile", "phone", "13912345678");
		// The pattern 1-2-3-5 (top row, then the centre), as the module stores it: Base64 of the cells.
		SharePrefer.setValue(RuntimeEnvironment.getApplication(), 0, "setting", "gesture_password", "MTIzNQ==");
	}

	static void draw(Grid9PsdView grid, int... cells) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= cells.length; i++) {
			View cell = grid.getChildAt(cells[Math.min(i, cells.length - 1)]);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t, action, (cell.getLeft() + cell.getRight()) / 2f, (cell.getTop() + cell.getBottom()) / 2f, 0);
			grid.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void storedPatternPasses() {
		Activity screen = Robolectric.buildActivity(InputGesture2Activity.class).setup().get();
		assertEquals("请输入与您的手机号13912345678对应的手势密码", ((TextView) screen.findViewById(R.id.infoTv)).getText().toString());
		draw((Grid9PsdView) screen.findViewById(R.id.psdView), 0, 1, 2, 4);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void fiveFailuresSendSmsCode() throws Exception {
		ActivityController<InputGesture2Activity> controller = Robolectric.buildActivity(InputGesture2Activity.class,
				new Intent().putExtra(InputGesture2Activity.EXTRA_SMS_TYPE_0, "1").putExtra(InputGesture2Activity.EXTRA_SMS_TYPE_1, "pay"));
		InputGesture2Activity screen = controller.setup().get();
		Grid9PsdView grid = (Grid9PsdView) screen.findViewById(R.id.psdView);
		for (int i = 0; i < 4; i++) {
			draw(grid, 0, 3, 6);
		}
		assertEquals("手势密码不正确，您还可以输入1次", ((TextView) screen.findViewById(R.id.infoTv)).getText().toString());
		draw(grid, 0, 3, 6);
		ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
		Intent codeScreen = await(() -> shadowOf(screen).getNextStartedActivityForResult()).intent;
		assertEquals("验证码已发送至139****5678", codeScreen.getStringExtra("EXTRA_TXT"));
		assertEquals("pay", codeScreen.getStringExtra(InputGesture2Activity.EXTRA_SMS_TYPE_1));

		InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, codeScreen).setup().get();
		((EditText) code.findViewById(R.id.smscodeEt)).setText(HotelServer.codeSentFor("13912345678"));
		code.findViewById(R.id.confirmBtn).performClick();
		await(() -> code.isFinishing() ? true : null);
		shadowOf(screen).receiveResult(codeScreen, shadowOf(code).getResultCode(), null);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}
}
