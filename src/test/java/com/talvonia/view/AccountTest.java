package com.talvonia.view;

import com.talvonia.stubs.AccountData;
import com.talvonia.stubs.FlightServerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.httpdata.User;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Login (through InputTeleNum), registering, and resetting the password, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends FlightServerTest {

	static final String PHONE = "13912345678";
	/** The account that the server replacement's data files give messages, airport orders, a pay account and ticket orders. */
	public static final String SAMPLE = "13800138000";

	/** Registers on the server replacement as Register's two steps do; nobody is left signed in on the device. */
	static void registerOnServer(String phone, String password) {
		Context context = RuntimeEnvironment.getApplication();
		FlightDataApi.preRegister(context, "张三", phone, password, null);
		FlightDataApi.verifyPhone(context, "张三", phone, password, AccountData.codeSentTo(phone, "0"));
	}

	/** Registers on the server and signs in on the device, as a login does (the password kept); the user signed in. */
	public static User signIn(String phone, String password) {
		registerOnServer(phone, password);
		Context context = RuntimeEnvironment.getApplication();
		User user = FlightDataApi.login(context, phone, password);
		user.setPassword(password);
		UserUtils.saveUser(context, user);
		return user;
	}

	static boolean loggedIn() {
		return ((FlightManagerApplication) RuntimeEnvironment.getApplication()).isLoggedIn();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static Callable<Boolean> finished(final Activity screen) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing() ? true : null;
			}
		};
	}

	static Callable<String> toast(final String previous) {
		return new Callable<String>() {
			public String call() {
				String text = ShadowToast.getTextOfLatestToast();
				return text == null || text.equals(previous) ? null : text;
			}
		};
	}

	static Intent started(final Activity screen) throws Exception {
		return await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(screen).getNextStartedActivity();
			}
		});
	}

	/** The login entry that the app's screens start: phone and password log in, the result is OK, the login is announced. */
	@Test
	public void inputTeleNumLogsInAndReturnsOk() throws Exception {
		registerOnServer(PHONE, "abc123");
		InputTeleNum login = Robolectric.buildActivity(InputTeleNum.class,
				new Intent().putExtra("Login_Type", InputTeleNum.Login_Hotel)).setup().get();
		type(login, R.id.et_login_phoneno, PHONE);
		type(login, R.id.et_login_password, "abc123");
		login.findViewById(R.id.btn_gift_login).performClick();
		await(finished(login));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(loggedIn());
		assertEquals("张三", UserUtils.getUser(login).getName());
		boolean announced = false;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			announced |= "com.talvonia.action.login".equals(sent.getAction());
		}
		assertTrue(announced);
	}

	/** A wrong password shows the server's message; an unknown number offers to register. */
	@Test
	public void wrongPasswordAndUnknownPhoneAreRefused() throws Exception {
		registerOnServer(PHONE, "abc123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_login_phoneno, PHONE);
		type(login, R.id.et_login_password, "wrong1");
		login.findViewById(R.id.btn_gift_login).performClick();
		assertEquals("密码错误，请重新输入", await(toast(null)));
		assertFalse(loggedIn());

		type(login, R.id.et_login_phoneno, "13900000000");
		login.findViewById(R.id.btn_gift_login).performClick();
		TextView message = await(new Callable<TextView>() {
			public TextView call() {
				return ShadowDialog.getLatestDialog() == null ? null
						: (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cv2btn_content);
			}
		});
		assertEquals("该手机号尚未注册，是否现在注册？", message.getText().toString());
	}

	/** Register asks for a code (the button counts down), the code registers and signs in, Register closes. */
	@Test
	public void registersWithTheTextedCode() throws Exception {
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		type(register, R.id.name, "李四");
		type(register, R.id.password, "pass99");
		type(register, R.id.phone, PHONE);
		register.findViewById(R.id.btn_register).performClick();
		Intent verify = started(register);
		assertEquals(RegisterPhoneVerifyActivity.class.getName(), verify.getComponent().getClassName());
		assertFalse(register.findViewById(R.id.btn_register).isEnabled());
		assertEquals("60", ((TextView) register.findViewById(R.id.btn_register)).getText().toString());

		RegisterPhoneVerifyActivity step = Robolectric.buildActivity(RegisterPhoneVerifyActivity.class, verify).setup().get();
		type(step, R.id.et_verify_code, "x");
		String sent = ShadowToast.getTextOfLatestToast();
		step.findViewById(R.id.btn_verify_confirm).performClick();
		assertEquals("验证码不正确", await(toast(sent)));
		type(step, R.id.et_verify_code, AccountData.codeSentTo(PHONE, "0"));
		step.findViewById(R.id.btn_verify_confirm).performClick();
		await(finished(step));
		assertTrue(loggedIn());
		assertEquals("李四", UserUtils.getUser(step).getName());
		// a new account: only the notice to all, and the sample account's airport order is not there
		assertEquals(1, FlightDataApi.fetchMessages(step).getMsgs().size());
		assertEquals("没有这个订单", FlightDataApi.getPayPattern(step, "2", null, "F1002").getDesc());
		shadowOf(register).receiveResult(verify, Activity.RESULT_OK, null);
		assertTrue(register.isFinishing());
	}

	/** Forgot password: the code texted to the phone sets a new password; the old one is refused after. */
	@Test
	public void resetsThePassword() throws Exception {
		registerOnServer(PHONE, "abc123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_login_resetpassword).performClick();
		ResetPasswordStep1 step1 = Robolectric.buildActivity(ResetPasswordStep1.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		type(step1, R.id.et_reset_phone, PHONE);
		step1.findViewById(R.id.btn_reset_getcode).performClick();
		ResetPasswordStep2 step2 = Robolectric.buildActivity(ResetPasswordStep2.class, started(step1)).setup().get();
		type(step2, R.id.et_reset_code, AccountData.codeSentTo(PHONE, "1"));
		type(step2, R.id.et_reset_password, "new456");
		step2.findViewById(R.id.btn_reset_confirm).performClick();
		await(finished(step2));
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(0, FlightDataApi.login(context, PHONE, "abc123").getCode());
		assertEquals(1, FlightDataApi.login(context, PHONE, "new456").getCode());
	}
}
