package com.talvonia.view.dynamic;

import com.talvonia.stubs.FlightServerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.PlaneZDRateAnalysis;
import com.talvonia.net.FlightDataApi;
import com.talvonia.view.Main;
import com.talvonia.view.R;
import com.talvonia.view.ticket.SubscribedFlightMessagesList;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/**
 * The flight-status detail against the stub server: its state, following, a WeChat share, the
 * punctuality analysis and the message list. The flight is tomorrow's CA1501 PEK-SHA (not landed,
 * so it can be followed); the message list follows MU5102 of the same day.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDynaDetailTest extends FlightServerTest {

	static final String NO = "CA1501", DEP = "PEK", ARR = "SHA";
	static final String DATE = LocalDate.now().plusDays(1).toString();

	/** The flight as the server computes it now. */
	private static FlightInfo serverFlight() {
		return serverFlight(NO);
	}

	/** The server keeps who follows what while it runs, so each test that follows takes its own flight. */
	private static FlightInfo serverFlight(String no) {
		return FlightDataApi.searchDynamicFlight(RuntimeEnvironment.getApplication(), no, "", "", "true", DEP, ARR, DATE).getDynamicFlights().get(0);
	}

	private static Search_Dyna_Detail openDetail(FlightInfo flight) {
		flight.setMyDate(DATE);
		return Robolectric.buildActivity(Search_Dyna_Detail.class, new Intent().putExtra("SearchFlightDetail", flight)).setup().get();
	}

	@Test
	public void showsTheServersStateOfTheFlight() throws Exception {
		Intent link = new Intent().putExtra("isProtocol", true).putExtra("flyno", NO).putExtra("d", DATE).putExtra("from", DEP).putExtra("to", ARR);
		final Search_Dyna_Detail detail = Robolectric.buildActivity(Search_Dyna_Detail.class, link).setup().get();
		await(new Callable<FlightInfo>() {
			public FlightInfo call() {
				return detail.flightInfo;
			}
		});
		FlightInfo expected = serverFlight();
		assertEquals(NO, text(detail, R.id.dyna_txt_flight_no));
		assertEquals(expected.getFlightState(), text(detail, R.id.dyna_txt_flight_state));
		assertEquals(expected.getDepplan(), text(detail, R.id.adult_1));
		assertEquals(expected.getArrplan(), text(detail, R.id.dyna_txt_end_time1));
		assertEquals(expected.getDepAirport().getAirportName(), text(detail, R.id.adult_2));
	}

	@Test
	public void backFromTheBottomScreenGoesToMain() {
		Search_Dyna_Detail detail = openDetail(serverFlight());
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void followThenUnfollowShowsInTheDatabaseAndOnTheButton() throws Exception {
		final Search_Dyna_Detail detail = openDetail(serverFlight());
		final FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(detail);
		assertEquals("关注航班", attentionRow(detail).getText().toString());
		clickMenuRow(detail, 3);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return db.FlightDetailIsExist(NO, DATE, DEP, ARR) > 0 ? true : null;
			}
		});
		assertEquals(View.VISIBLE, detail.btn_share.getVisibility());
		assertEquals("取消关注", attentionRow(detail).getText().toString());

		clickMenuRow(detail, 3);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return db.FlightDetailIsExist(NO, DATE, DEP, ARR) == 0 ? true : null;
			}
		});
		assertEquals("关注航班", attentionRow(detail).getText().toString());
	}

	@Test
	public void weChatShareReachesTheStandInWithTheFlightsText() {
		FlightInfo flight = serverFlight();
		Search_Dyna_Detail detail = openDetail(flight);
		detail.btn_share.performClick();
		View item = find(detail.dialogShareMenu.getWindow().getDecorView(), "分享到微信");
		assertNotNull(item);
		item.performClick();
		assertEquals(1, WXAPIFactory.sent.size());
		WXAPIFactory.Sent sent = WXAPIFactory.sent.get(0);
		assertEquals(0, sent.scene);
		assertEquals(flight.getWeixinTitle(), sent.message.title);
		assertEquals(flight.getWeixinMsg(), sent.message.description);
		assertEquals(flight.getWeixinUrl(), ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
		assertTrue(flight.getWeixinTitle().contains(NO));
	}

	@Test
	public void punctualityOpensWithTheServersNumbers() throws Exception {
		final Search_Dyna_Detail detail = openDetail(serverFlight());
		detail.findViewById(R.id.dyna_btn_zd).performClick();
		Intent analysis = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(detail).getNextStartedActivity();
			}
		});
		assertEquals(Search_Dyna_ZDRateAnalysis.class.getName(), analysis.getComponent().getClassName());
		Search_Dyna_ZDRateAnalysis screen = Robolectric.buildActivity(Search_Dyna_ZDRateAnalysis.class, analysis).setup().get();
		PlaneZDRateAnalysis expected = FlightDataApi.getPlaneZDRateAnalysis(detail, "0", NO, DATE, DEP, ARR);
		assertEquals(expected.getFlyno(), text(screen, R.id.title));
		assertEquals(expected.getVoyage(), text(screen, R.id.dyna_zd_head_voyage));
		// the time left is the server's at the moment it answered the screen's request
		PlaneZDRateAnalysis shown = (PlaneZDRateAnalysis) analysis.getSerializableExtra("Plane_ZD_Rate_analysis");
		assertEquals(shown.getSpending(), text(screen, R.id.dyna_zd_state_spending));
	}

	@Test
	public void messageListOpensForTheFollowedFlight() throws Exception {
		final String no = "MU5102";
		final Search_Dyna_Detail detail = openDetail(serverFlight(no));
		final FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(detail);
		detail.CommitAttention("0");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return db.FlightDetailIsExist(no, DATE, DEP, ARR) > 0 ? true : null;
			}
		});
		detail.layMsg.performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(SubscribedFlightMessagesList.class.getName(), open.getComponent().getClassName());
		assertEquals(no, open.getStringExtra("flightId"));
		SubscribedFlightMessagesList list = Robolectric.buildActivity(SubscribedFlightMessagesList.class, open).setup().get();
		assertFalse(list.isFinishing());
		ListView messages = (ListView) list.findViewById(R.id.listFlightMessages);
		String subscribeId = db.querySubscribeIdByOtherParams(no, DATE, DEP, ARR);
		assertEquals(db.queryAllMessagesBySubscribeId(subscribeId).size(), messages.getAdapter().getCount());
	}

	/** Opens the more menu and returns its attention row (the fourth) as shown. */
	private static TextView attentionRow(Search_Dyna_Detail detail) {
		detail.showMoreDialog(detail.flightInfo);
		ListView menu = findList(detail.listViewDialog.getWindow().getDecorView());
		detail.listViewDialog.dismiss();
		return (TextView) menu.getAdapter().getView(3, null, menu).findViewById(R.id.more_menu_item_text);
	}

	private static void clickMenuRow(Search_Dyna_Detail detail, int position) {
		detail.showMoreDialog(detail.flightInfo);
		ListView menu = findList(detail.listViewDialog.getWindow().getDecorView());
		shadowOf(menu).performItemClick(position);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

}
