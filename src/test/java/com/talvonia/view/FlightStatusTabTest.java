package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Main's flight-status tab (Search): by flight number it opens the flight's detail (which follows the
 * flight when the server takes it), by route (cities
 * from the city picker) the list of the route's flights; a listed flight opens its detail, whose
 * weather row opens both cities' weather; History sends a saved search again; Back goes to tab 0.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTabTest extends FlightServerTest {

	/** Starts Main's tab as the host does: its screen as a child of Main. */
	static <T extends Activity> T startTab(Main main, int index, Class<T> type) {
		main.getTabHost().setCurrentTab(index);
		Intent content = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(main.getTabHost().getCurrentTabTag())).getContentAsIntent();
		ActivityController<T> tab = Robolectric.buildActivity(type, content);
		shadowOf(tab.get()).setParent(main);
		return tab.setup().get();
	}

	static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
		Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Picks the city (by name) in the city picker that opening starts, and hands it back. */
	static void pickCity(Activity screen, Runnable opening, String name) {
		opening.run();
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).getNextStartedActivity();
		LocationList picker = Robolectric.buildActivity(LocationList.class, request.intent).setup().get();
		ListView list = picker.getListView();
		int row = 0;
		while (!name.equals(list.getAdapter().getItem(row)) || "1".equals(LocationList.getCitys(picker).get(row))) {
			row++;
		}
		shadowOf(list).performItemClick(row);
		shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void searchesByNumberAndByRouteAndShowsDetailAndWeather() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Search search = startTab(main, 1, Search.class);

		((EditText) search.findViewById(R.id.EditNum)).setText("CA1501");
		search.findViewById(R.id.ButtonSearch).performClick();
		SearchDetail byNumber = next(search, SearchDetail.class);
		assertEquals("中国国际航空CA1501", ((TextView) byNumber.findViewById(R.id.flight_num)).getText().toString());
		byNumber.findViewById(R.id.ibtn_collection).performClick();
		String followed = await(() -> ShadowToast.getTextOfLatestToast());
		FlightDetailInfo flight = SearchDetail.getFlightInfo(byNumber);
		assertEquals(followed.equals("关注成功") ? 1 : 0, FlightManagerDatabaseHelper.getDatebaseHelper(byNumber)
				.FlightDetailIsExist("CA1501", flight.getDate(), "PEK", "SHA"));

		search.findViewById(R.id.ButtonSearchLocation).performClick();
		pickCity(search, () -> search.findViewById(R.id.EditLoc1).performClick(), "北京首都");
		pickCity(search, () -> search.findViewById(R.id.EditLoc2).performClick(), "上海虹桥");
		search.findViewById(R.id.ButtonSearch).performClick();
		SearchList list = next(search, SearchList.class);
		ListView rows = list.getListView();
		assertTrue(rows.getAdapter().getCount() >= 3);
		assertTrue(((FlightDetailInfo) rows.getAdapter().getItem(0)).getStartAirport().startsWith("北京首都"));

		shadowOf(rows).performItemClick(1);
		SearchDetail detail = next(list, SearchDetail.class);
		assertEquals(((FlightDetailInfo) rows.getAdapter().getItem(1)).getFlightNumber(),
				SearchDetail.getFlightInfo(detail).getFlightNumber());
		shadowOf(detail.getListView()).performItemClick(0);
		WeatherList weather = next(detail, WeatherList.class);
		assertEquals("北京", ((TextView) weather.findViewById(R.id.text7)).getText().toString());
		assertEquals("上海", ((TextView) weather.findViewById(R.id.text8)).getText().toString());

		search.findViewById(R.id.ibtn_his).performClick();
		History history = next(search, History.class);
		shadowOf(History.getHistoryList(history)).performItemClick(0);
		assertTrue(next(history, SearchList.class).getListView().getAdapter().getCount() >= 3);

		search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, main.getTabHost().getCurrentTab());
	}
}
