package com.talvonia.view;

import com.talvonia.stubs.FlightServerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.control.AdWebView;
import com.talvonia.net.FlightDataApi;
import com.talvonia.view.ticket.DatePickerActivity;
import com.talvonia.view.ticket.ResultList;
import com.talvonia.view.ticket.SearchCityActivity;
import com.talvonia.view.ticket.TicketDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The ticket search home as Main's tab 0, against the flight-data server replacement. */
@RunWith(RobolectricTestRunner.class)
public class TicketMainActivityV2Test extends FlightServerTest {

	/** Main from the statement's accept, then its tab 0 started as the host starts a tab's screen. */
	static ActivityController<TicketMainActivityV2> startHome(Intent mainIntent) {
		Main main = Robolectric.buildActivity(Main.class, mainIntent).setup().get();
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("ticket")).getContentAsIntent();
		ActivityController<TicketMainActivityV2> home = Robolectric.buildActivity(TicketMainActivityV2.class, tab);
		shadowOf(home.get()).setParent(main);
		return home.setup();
	}

	@Test
	public void searchesThePickedCitiesAndDate() throws Exception {
		TicketMainActivityV2 home = startHome(new Intent()).get();
		home.findViewById(R.id.spinner_flight_type).performClick();
		home.findViewById(R.id.arr_city_area).performClick();
		Intent pickCity = shadowOf(home).getNextStartedActivity();
		SearchCityActivity cities = Robolectric.buildActivity(SearchCityActivity.class, pickCity).setup().get();
		((EditText) cities.findViewById(R.id.middleEdittext)).setText("CAN");
		shadowOf((ListView) cities.findViewById(R.id.search_result_listview)).performItemClick(0);
		shadowOf(home).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		// swapped, the departure label is drawn where the arrival is
		assertTrue(((TextView) home.findViewById(R.id.dep_city)).getText().toString().startsWith("广州"));

		home.findViewById(R.id.depart_date_row).performClick();
		Intent pickDate = shadowOf(home).getNextStartedActivity();
		DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, pickDate).setup().get();
		List<View> days = new ArrayList<View>();
		clickable(picker.findViewById(R.id.dates), days);
		days.get(days.size() - 1).performClick();
		Intent date = shadowOf(picker).getResultIntent();
		shadowOf(home).receiveResult(pickDate, Activity.RESULT_OK, date);

		home.findViewById(R.id.ticket_search).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(ResultList.class.getName(), search.getComponent().getClassName());
		assertEquals("SHA", search.getStringExtra("s"));
		assertEquals("CAN", search.getStringExtra("e"));
		assertEquals(String.format("%d-%02d-%02d", date.getIntExtra("Year", 0), date.getIntExtra("Month", 0) + 1,
				date.getIntExtra("Day", 0)), search.getStringExtra("d1"));
		// the cities stay for the next start
		assertEquals("CAN", startHome(new Intent()).get().arrCityCode);
	}

	@Test
	public void recentSearchBecomesAFavouriteAndSyncs() throws Exception {
		final TicketMainActivityV2 home = startHome(new Intent()).get();
		ListView list = (ListView) home.historyListView.getRefreshableView();
		View header = list.getAdapter().getView(0, null, list);
		LinearLayout recent = (LinearLayout) header.findViewById(R.id.history_recent_items);
		LinearLayout favorites = (LinearLayout) header.findViewById(R.id.history_favorite_items);
		int favoriteCount = favorites.getChildCount();
		home.findViewById(R.id.ticket_search).performClick();
		View item = recent.getChildAt(0);
		assertEquals("单程", ((TextView) item.findViewById(R.id.history_item_title)).getText().toString());
		int recentCount = recent.getChildCount();

		item.findViewById(R.id.history_item_favorite).performClick();
		assertEquals(favoriteCount + 1, favorites.getChildCount());
		assertEquals(recentCount - 1, recent.getChildCount());
		favorites.getChildAt(0).performClick();
		assertEquals(ResultList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		String user = AccountTest.signIn(AccountTest.PHONE, "abc123").getAuthcode();
		home.historyListView.startRefresh();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return home.historyListView.isRefreshing() ? null : true;
			}
		});
		assertEquals(favoriteCount + 1, FlightDataApi.syncFavorites(user, "[]").getJSONArray("favorites").length());

		favorites.getChildAt(0).performLongClick();
		List<View> entries = new ArrayList<View>();
		clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entries);
		entries.get(0).performClick();
		assertEquals(favoriteCount, favorites.getChildCount());
	}

	@Test
	public void launchLinkOpensTheTicketDetailOnce() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("talvonia://ticket/CA1831/PEK/SHA/2099-01-10/weixin"));
		ActivityController<TicketMainActivityV2> home = startHome(link);
		Intent detail = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("CA1831", detail.getStringExtra("flightNum"));
		assertEquals("2099-01-10", detail.getStringExtra("flightDate"));
		home.pause().resume();
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}

	@Test
	public void badgeAndAdShowWhatTheServerSends() throws Exception {
		final TicketMainActivityV2 home = startHome(new Intent()).get();
		final AdWebView ad = (AdWebView) home.findViewById(R.id.ticket_ad_view);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ad.getVisibility() == View.VISIBLE ? true : null;
			}
		});
		JSONObject sent = FlightDataApi.getHomeData("");
		String text = sent.getJSONObject("ad").getString("text");
		assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains(text));
		String badge = sent.getJSONObject("mallAd").getString("badge");
		List<View> views = new ArrayList<View>();
		all(home.findViewById(R.id.ticket_mall_badge), views);
		boolean shown = false;
		for (View v : views) {
			shown |= v instanceof TextView && v.getVisibility() == View.VISIBLE && badge.equals(((TextView) v).getText().toString());
		}
		assertTrue(shown);
	}

	private static void clickable(View view, List<View> found) {
		if (view.hasOnClickListeners() && view instanceof TextView) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				clickable(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	private static void all(View view, List<View> found) {
		found.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

}
