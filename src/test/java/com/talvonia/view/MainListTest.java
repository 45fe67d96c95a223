package com.talvonia.view;

import static com.talvonia.view.FlightStatusTabTest.next;
import static com.talvonia.view.FlightStatusTabTest.pickCity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.method.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;

/**
 * The older ticket search (MainList, started by the host): one way with a picked date and airline
 * (its cities saved for the next search), a round trip, the price trend and the special offers, each
 * down to the flights of a day.
 */
@RunWith(RobolectricTestRunner.class)
public class MainListTest extends FlightServerTest {

	private MainList startWithRoute() {
		MainList main = Robolectric.buildActivity(MainList.class).setup().get();
		pickCity(main, () -> shadowOf(main.getListView()).performItemClick(0), "北京首都");
		pickCity(main, () -> shadowOf(main.getListView()).performItemClick(1), "上海虹桥");
		return main;
	}

	/** Opens the row's picker (for a result), lets pick run on it, and hands its result back. */
	private static <T extends Activity> void pick(MainList main, int row, Class<T> type, java.util.function.Consumer<T> pick) {
		shadowOf(main.getListView()).performItemClick(row);
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).getNextStartedActivity();
		T picker = Robolectric.buildActivity(type, request.intent).setup().get();
		pick.accept(picker);
		shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void searchesOneWayOnAPickedDayAndAirlineAndARoundTrip() throws Exception {
		MainList main = startWithRoute();
		pick(main, 2, DateDialog.class, dialog -> {
			int cell = dialog.selectedIndex + 1;
			if (dialog.dayLabels[cell].isEmpty()) {
				dialog.findViewById(R.id.next_year).performClick();
				cell = dialog.dayOffset;
			}
			shadowOf(dialog.calendarGrid).performItemClick(cell);
		});
		Calendar dayAfter = Calendar.getInstance();
		dayAfter.add(Calendar.DAY_OF_MONTH, 2);
		String date = String.format("%1$tY%1$tm%1$td", dayAfter);
		pick(main, 3, OtherSpinner.class, options -> {
			BaseSpinner airline = OtherSpinner.getSpinners(options)[1];
			airline.performClick();
			shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list1)).performItemClick(1);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			options.findViewById(R.id.ButtonOk).performClick();
		});
		assertEquals("全天\n中国国际航空\n不限舱位", ((HashMap) MainList.getListItems(main).get(3)).get("value"));

		main.findViewById(R.id.ButtonSearch).performClick();
		ResultList oneWay = next(main, ResultList.class);
		assertEquals(date, oneWay.getIntent().getStringExtra("d1"));
		FlightSearchResult flights = (FlightSearchResult) oneWay.getIntent().getSerializableExtra("info");
		assertTrue(flights.getFlights().size() >= 1);
		for (String[] f : flights.getFlights()) {
			assertEquals("CA", f[FlightSearchResult.AIRLINE]);
		}
		// 后一天 twice, then 前一天: the header, the flights and an opened flight follow the day on screen
		for (int step : new int[] { 1, 1, -1 }) {
			dayAfter.add(Calendar.DAY_OF_MONTH, step);
			oneWay.findViewById(step > 0 ? R.id.ibtn_nextday : R.id.ibtn_prevday).performClick();
			String shown = String.format("%1$tm月%1$td日", dayAfter);
			await(() -> ((TextView) oneWay.findViewById(R.id.ContentTopText)).getText().toString().startsWith(shown) ? true : null);
			assertTrue(ResultList.getFlightList(oneWay).getRequestKey().endsWith(String.format("%1$tY-%1$tm-%1$td", dayAfter)));
		}
		shadowOf(oneWay.getListView()).performItemClick(0);
		assertEquals(String.format("%1$tY%1$tm%1$td", dayAfter), await(() -> shadowOf(oneWay).getNextStartedActivity()).getStringExtra("d"));

		MainList again = Robolectric.buildActivity(MainList.class).setup().get();
		again.findViewById(R.id.ibtn_his).performClick();
		ShadowActivity.IntentForResult saved = shadowOf(again).getNextStartedActivityForResult();
		shadowOf(again).getNextStartedActivity();
		History history = Robolectric.buildActivity(History.class, saved.intent).setup().get();
		shadowOf(History.getHistoryList(history)).performItemClick(0);
		shadowOf(again).receiveResult(saved.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
		assertEquals("上海虹桥", ((HashMap) MainList.getListItems(again).get(1)).get("value"));

		main.findViewById(R.id.TabButtonTopRound).performClick();
		main.findViewById(R.id.ButtonSearch).performClick();
		// ResultTab builds its bar from the platform's tab layout, which Robolectric's TabHost lacks: its start is checked
		Intent both = await(() -> shadowOf(main).getNextStartedActivity());
		assertEquals(ResultTab.class.getName(), both.getComponent().getClassName());
		assertTrue(((FlightSearchResult) both.getSerializableExtra("info1")).getRequestKey().startsWith("PEK-SHA-"));
		assertTrue(((FlightSearchResult) both.getSerializableExtra("info2")).getRequestKey().startsWith("SHA-PEK-"));
	}

	/** Draws the trend, taps the second day and returns what that opens. */
	private static Intent tapSecondDay(PriceTrend trend) throws Exception {
		PriceTrend.DrawView chart = (PriceTrend.DrawView) ((ViewGroup) trend.findViewById(android.R.id.content)).getChildAt(0);
		chart.draw(new Canvas(Bitmap.createBitmap(trend.screenWidth, trend.screenHeight, Bitmap.Config.ARGB_8888)));
		long now = SystemClock.uptimeMillis();
		chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.barWidth * 1.5f,
				chart.headerHeight + chart.priceTagHeight + chart.barHeight / 2, 0));
		return await(() -> shadowOf(trend).getNextStartedActivity());
	}

	@Test
	public void priceTrendOpensTheTappedDaysFlights() throws Exception {
		MainList main = startWithRoute();
		main.findViewById(R.id.ibtn_pricemap).performClick();
		PriceTrend trend = next(main, PriceTrend.class);
		Intent day = tapSecondDay(trend);
		assertEquals(ResultList.class.getName(), day.getComponent().getClassName());
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(String.format("%1$tY%1$tm%1$td", tomorrow), day.getStringExtra("d1"));

		main.findViewById(R.id.TabButtonTopRound).performClick();
		main.findViewById(R.id.ibtn_pricemap).performClick();
		Intent both = tapSecondDay(next(main, PriceTrend.class));
		assertEquals(ResultTab.class.getName(), both.getComponent().getClassName());
		assertEquals("PEK", both.getStringExtra("s"));
		assertEquals("SHA", both.getStringExtra("e"));
		assertEquals("北京首都", both.getStringExtra("sn"));
	}

	@Test
	public void specialOffersOpenAnOffersFlights() throws Exception {
		MainList main = startWithRoute();
		main.findViewById(R.id.ibtn_sale).performClick();
		SpecialOfferList cities = next(main, SpecialOfferList.class);
		assertEquals("北京", ((OfferGroup) cities.getListView().getAdapter().getItem(0)).getRoute());
		shadowOf(cities.getListView()).performItemClick(0);
		SpecialOfferDetailList routes = next(cities, SpecialOfferDetailList.class);
		OfferGroup first = (OfferGroup) routes.getListView().getAdapter().getItem(0);
		assertEquals("北京-上海", first.getRoute());
		shadowOf(routes.getListView()).performItemClick(0);
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list1)).performItemClick(1);
		ResultList flights = next(routes, ResultList.class);
		assertEquals(first.getOptions().get(1).getDate(), flights.getIntent().getStringExtra("d1"));
		assertEquals("4", flights.getIntent().getStringExtra("t"));
		assertEquals("0", flights.getIntent().getStringExtra("b"));
	}

	/** 27 sections (the hot cities and A to Z) fill the picker's section table without overrunning it. */
	@Test
	public void cityPickerTakesTwentySevenSections() throws Exception {
		StringBuilder csv = new StringBuilder("# version test\n");
		for (char c = 'a'; c <= 'z'; c++) {
			csv.append("X").append(c).append("X,").append(c).append("城,").append(c).append("cheng,").append(c).append("c,0,")
					.append(c == 'b' ? 1 : 0).append('\n');
		}
		FlightManagerDatabaseHelper cities = FlightManagerDatabaseHelper.getDatebaseHelper(RuntimeEnvironment.getApplication());
		cities.importCities(csv.toString());
		try {
			Intent start = new Intent().putExtra("type", 0).putExtra("sn", "").putExtra("en", "");
			LocationList picker = Robolectric.buildActivity(LocationList.class, start).setup().get();
			assertEquals(27, picker.sectionNum);
			assertEquals(1 + 26 + 27, picker.getListView().getAdapter().getCount());
		} finally {
			cities.importCities(Method.convertInputStreamToString(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.cities)));
		}
	}
}
