package cm.pass.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cm.pass.sdk.entity.Account;
import cm.pass.sdk.server.SignInService;
import cm.pass.sdk.utils.AuthManager;
import cm.pass.sdk.utils.ResourceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sign-in SDK's screens against the sign-in service stand-in: refused until the test registers the number. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void ownNumberIsRefusedThenSignsIn() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, extras()).setup().get();
		view(auth, "umcsdk_login_btn").performClick();
		idle(0);
		Intent sms = shadowOf(auth).getNextStartedActivity();
		assertEquals(OAuthActivity.class.getName(), sms.getComponent().getClassName());
		assertEquals("本机号码登录失败，请用短信验证码登录", sms.getStringExtra("KEY_DESC"));
		assertEquals("本机号码一键登录", ((TextView) view(auth, "umcsdk_login_text")).getText().toString());

		SignInService.register("13800000001", "135790");
		view(auth, "umcsdk_login_btn").performClick();
		idle(0);
		assertEquals("登录成功", ((TextView) view(auth, "umcsdk_login_text")).getText().toString());
		idle(600);
		assertTrue(auth.isFinishing());
		assertEquals("13800000001", result().getString("phone"));
	}

	@Test
	public void smsCodeSignInShowsRefusalsThenSignsIn() throws Exception {
		OAuthActivity sms = Robolectric.buildActivity(OAuthActivity.class, extras()).setup().get();
		((EditText) view(sms, "umcsdk_oauth_account")).setText("13900000002");
		view(sms, "umcsdk_smscode_btn").performClick();
		idle(0);
		assertEquals("请输入正确的手机号码", error(sms));
		((EditText) view(sms, "umcsdk_oauth_passwd")).setText("2468");
		view(sms, "umcsdk_login_btn").performClick();
		idle(0);
		assertEquals("短信验证码登录失败", error(sms));

		SignInService.register("13900000002", "2468");
		view(sms, "umcsdk_login_btn").performClick();
		idle(600);
		assertTrue(sms.isFinishing());
		JSONObject result = result();
		assertEquals("000", result.getString("resultCode"));
	}

	@Test
	public void refusedAccountLeavesTheListAndAnotherSignsIn() throws Exception {
		SignInService.register("13700000004", "1122");
		List<Account> accounts = new ArrayList<Account>(Arrays.asList(new Account("a3", "13700000003", "0"),
				new Account("a4", "13700000004", "0")));
		Intent start = extras().putExtra("key_accounts", (ArrayList<Account>) accounts);
		ChooseAccountActivity chooser = Robolectric.buildActivity(ChooseAccountActivity.class, start).setup().get();
		ListView list = (ListView) view(chooser, "umcsdk_account_listview");
		list.getAdapter().getView(0, null, list).performClick();
		idle(0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("本机号码登录失败，请用短信验证码登录", shadowOf(chooser).getNextStartedActivity().getStringExtra("KEY_DESC"));
		list.getAdapter().getView(0, null, list).performClick();
		idle(600);
		assertTrue(chooser.isFinishing());
		assertEquals("13700000004", result().getString("phone"));
	}

	private static Intent extras() {
		return new Intent().putExtra("KEY_APPID", "300001").putExtra("KEY_APPKEY", "k1");
	}

	private static android.view.View view(Activity screen, String name) {
		return screen.findViewById(ResourceHelper.getViewId(screen, name));
	}

	private static String error(Activity screen) {
		return ((TextView) view(screen, "umcsdk_exception_text")).getText().toString();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The result the screen delivered to its host (the last ACTION_RESULT broadcast). */
	private JSONObject result() throws Exception {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (AuthManager.ACTION_RESULT.equals(sent.get(i).getAction())) {
				return new JSONObject(sent.get(i).getStringExtra("result"));
			}
		}
		throw new AssertionError("no result delivered");
	}
}
