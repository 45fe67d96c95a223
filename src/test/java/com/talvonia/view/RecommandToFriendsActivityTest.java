package com.talvonia.view;

import com.talvonia.stubs.AccountData;
import com.talvonia.stubs.FlightServerTest;
import static com.talvonia.view.AccountTest.PHONE;
import static org.junit.Assert.assertEquals;
import static java.util.Arrays.asList;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Recommending the app by Weibo: without a bound account the binding comes first, then the text is posted. */
@RunWith(RobolectricTestRunner.class)
public class RecommandToFriendsActivityTest extends FlightServerTest {

	@Test
	public void bindsWeiboThenPostsTheChosenText() throws Exception {
		AccountTest.signIn(PHONE, "abc123");
		AccountData.weiboGrant = "旅行者";
		RecommandToFriendsActivity screen = Robolectric.buildActivity(RecommandToFriendsActivity.class).setup().get();
		TextView first = (TextView) ((LinearLayout) screen.findViewById(R.id.lay_recommandTexts)).getChildAt(0);
		first.performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "通过新浪微博推荐").performClick();
		Robolectric.buildActivity(OauthBindingActivity.class, AccountTest.started(screen)).setup();
		assertEquals("推荐成功", await(AccountTest.toast("绑定成功")));
		assertEquals(asList(first.getText().toString()), AccountData.weiboPosts(PHONE));
	}
}
