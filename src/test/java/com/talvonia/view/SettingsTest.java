package com.talvonia.view;

import com.talvonia.stubs.AccountData;
import com.talvonia.stubs.FlightServerTest;
import static com.talvonia.view.AccountTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Settings: the signed-in user's passengers from the server, and the Weibo account bound, refused, unbound. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends FlightServerTest {

	@Test
	public void passengersRowShowsTheUsersPassengers() throws Exception {
		AccountTest.signIn(PHONE, "abc123");
		AccountData.addPassenger(PHONE, "王五", "身份证", "110101199001011234");
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.passengers).performClick();
		CommonInfo passengers = Robolectric.buildActivity(CommonInfo.class, AccountTest.started(settings)).setup().get();
		LinearLayout list = (LinearLayout) passengers.findViewById(R.id.common_info_list);
		assertEquals("王五  110101199001011234", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
		assertEquals(View.GONE, passengers.findViewById(R.id.common_info_empty).getVisibility());
	}

	@Test
	public void weiboIsBoundOnlyWhenWeiboGrantsItAndCanBeUnbound() throws Exception {
		AccountTest.signIn(PHONE, "abc123");
		final Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		final View unbound = settings.findViewById(R.id.weibo_unlogin);
		settings.findViewById(R.id.sinaweibo_layout).performClick();
		OauthBindingActivity binding = Robolectric.buildActivity(OauthBindingActivity.class, AccountTest.started(settings)).setup().get();
		await(AccountTest.finished(binding));
		assertEquals("微博未授权", AccountTest.toast(null).call());
		assertEquals(View.VISIBLE, unbound.getVisibility());

		AccountData.weiboGrant = "旅行者";
		settings.findViewById(R.id.sinaweibo_layout).performClick();
		Robolectric.buildActivity(OauthBindingActivity.class, AccountTest.started(settings)).setup();
		final TextView name = (TextView) settings.findViewById(R.id.sinaweibo_name);
		assertEquals("旅行者", await(new Callable<String>() {
			public String call() {
				return unbound.getVisibility() == View.GONE ? name.getText().toString() : null;
			}
		}));

		settings.findViewById(R.id.sinaweibo_layout).performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定当前微博").performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return unbound.getVisibility() == View.VISIBLE ? true : null;
			}
		});
		assertEquals("已解除绑定", AccountTest.toast(null).call());
	}
}
