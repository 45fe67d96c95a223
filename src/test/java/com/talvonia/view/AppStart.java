package com.talvonia.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.peltemex.AppCfg;
import com.peltemex.cmn.http.HttpApi;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightDataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, run by README's start command (not by the test run):
 * starts the stub servers, launches the activity named by -Dactivity (Declaration by default; -Dextras gives its
 * intent extras, -Dprefs preferences written before, -Dsignin=phone:password an account registered and signed in; for a tab
 * activity, -Dtab=N switches to tab N first) as Android would, prints the
 * texts on screen and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		FlightDataApi.baseUrl = FlightDataServer.start(0);
		System.out.println("== flight-data server replacement: " + FlightDataApi.baseUrl);
		HttpApi.HOST_0 = HttpApi.HOST_0_PAYMENT = HttpApi.HOST_0_GT = HttpApi.HOST_0_VERSION = FlightDataApi.baseUrl + "hotel";
		AppCfg.DEBUG_HOST = true;
		System.out.println("== hotel server replacement: " + HttpApi.HOST_0);
		Class<? extends Activity> type = Class.forName(System.getProperty("activity"))
				.asSubclass(Activity.class);
		// -Dextras="name=value&name=value": extras of the starting intent (text; true and false as booleans)
		Intent start = new Intent();
		for (String extra : System.getProperty("extras", "").split("&")) {
			int eq = extra.indexOf('=');
			// {server} in a value stands for the flight-data server replacement's address
			String name = extra.substring(0, Math.max(0, eq)), value = extra.substring(eq + 1).replace("{server}", FlightDataApi.baseUrl);
			if (eq > 0 && (value.equals("true") || value.equals("false"))) {
				start.putExtra(name, Boolean.parseBoolean(value));
			} else if (eq > 0) {
				start.putExtra(name, value);
			}
		}
		// -Dprefs="file:key=value&...": preferences the host would have written before (text values)
		for (String pref : System.getProperty("prefs", "").split("&")) {
			int colon = pref.indexOf(':'), eq = pref.indexOf('=');
			if (colon > 0 && eq > colon) {
				RuntimeEnvironment.getApplication().getSharedPreferences(pref.substring(0, colon), 0).edit()
						.putString(pref.substring(colon + 1, eq), pref.substring(eq + 1)).commit();
			}
		}
		// -Dsignin=phone:password: that account registered on the server replacement and signed in, as the login does
		if (System.getProperty("signin") != null) {
			String[] account = System.getProperty("signin").split(":", 2);
			AccountTest.signIn(account[0], account[1]);
			((FlightManagerApplication) RuntimeEnvironment.getApplication()).startRefreshMessageTask();
		}
		// -Dorder=<order id>: that ticket order of the server replacement, as the screens that open an order hand it
		if (System.getProperty("order") != null) {
			TicketOrderDetail order = FlightDataApi.getTicketOrderDetail(RuntimeEnvironment.getApplication(), System.getProperty("order"));
			start.putExtra(TicketOrderDetailActivity.INTENT_EXTRAS_ORDER_DETAIL, order).putExtra("order_detail", order);
		}
		Activity activity = Robolectric.buildActivity(type, start).setup().get();
		if (activity instanceof TabActivity) {
			// The host starts the current tab's screen as a child of the tab activity.
			TabHost tabs = ((TabActivity) activity).getTabHost();
			tabs.setCurrentTab(Integer.getInteger("tab", tabs.getCurrentTab()));
			Intent tab = shadowOf(shadowOf(tabs).getSpecByTag(tabs.getCurrentTabTag())).getContentAsIntent();
			Activity parent = activity;
			ActivityController<? extends Activity> child = Robolectric.buildActivity(
					Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab);
			shadowOf(child.get()).setParent(parent);
			activity = child.setup().get();
		}
		for (int i = 0; i < 20; i++) {
			// 2 s on the screen's clock, while its requests are answered on their own threads
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName() + ": " + activity.getTitle());
		printTexts(root);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
