package com.talvonia.view.ticket;

import com.talvonia.stubs.FlightServerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.net.FlightDataApi;
import com.talvonia.view.R;
import com.talvonia.view.ResultDetail;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/**
 * A one-way search as the ticket home starts it: the list shows the flights the stub server computes
 * for the route and day, and a tap opens that flight's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultListTest extends FlightServerTest {

	@Test
	public void showsTheRoutesFlightsOfTheDayAndOpensOne() throws Exception {
		String date = LocalDate.now().plusDays(5).toString();
		Intent search = new Intent().putExtra("s", "PEK").putExtra("e", "SHA").putExtra("sn", "北京").putExtra("en", "上海")
				.putExtra("d1", date).putExtra("ticket_from", "main");
		final ResultList asking = Robolectric.buildActivity(ResultList.class, search).setup().get();
		Intent withResult = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(asking).getNextStartedActivity();
			}
		});
		final ResultList list = Robolectric.buildActivity(ResultList.class, withResult).setup().get();

		JSONArray expected = FlightDataApi.searchFlights("PEK", "SHA", date, "").getJSONArray("flights");
		ListView listView = list.getListView();
		ListAdapter rows = listView.getAdapter();
		assertTrue(expected.length() > 0);
		assertEquals(expected.length(), rows.getCount());
		for (int i = 0; i < expected.length(); i++) {
			String row = ((TextView) rows.getView(i, null, listView).findViewById(android.R.id.text1)).getText().toString();
			assertTrue(row, row.startsWith(expected.getJSONObject(i).getString("no")));
		}
		String header = ((TextView) list.findViewById(R.id.ContentTopText)).getText().toString();
		assertTrue(header, header.contains("北京 至 上海"));

		shadowOf(listView).performItemClick(0);
		Intent detail = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(list).getNextStartedActivity();
			}
		});
		assertEquals(ResultDetail.class.getName(), detail.getComponent().getClassName());
		ResultDetail shown = Robolectric.buildActivity(ResultDetail.class, detail).setup().get();
		ListView stops = shown.getListView();
		String airline = ((TextView) stops.getAdapter().getView(0, null, stops).findViewById(android.R.id.text2)).getText().toString();
		assertTrue(airline, airline.contains(expected.getJSONObject(0).getString("no")));
	}

}
