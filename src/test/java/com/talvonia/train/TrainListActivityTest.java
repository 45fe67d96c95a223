package com.talvonia.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.view.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The train list for Beijing to Shanghai tomorrow, as the server replacement computes it. */
@RunWith(RobolectricTestRunner.class)
public class TrainListActivityTest extends FlightServerTest {

	@Test
	public void listsSortsFiltersAndMovesADayOn() throws Exception {
		String date = LocalDate.now().plusDays(1).toString();
		JSONArray all = FlightDataApi.queryTrains("BJP", "SHH", date, "").getJSONArray("trains");
		Intent start = new Intent().putExtra("orgcode", "BJP").putExtra("dstcode", "SHH").putExtra("date", date);
		final TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class, start).setup().get();
		await(() -> list.adapter);
		assertEquals("北京 至 上海", ((TextView) list.findViewById(R.id.filghtLine)).getText().toString());

		// high-speed trains first; the footer offers the others
		int highSpeed = list.adapter.getCount();
		assertEquals(all.length() - 3, highSpeed);
		assertEquals("查看更多车次(普通列车:3趟)", ((TextView) list.findViewById(R.id.tvListName)).getText().toString());
		ListView trains = (ListView) list.findViewById(R.id.trainListView);
		shadowOf(trains).performItemClick(highSpeed);
		assertEquals(all.length(), list.adapter.getCount());

		list.findViewById(R.id.btnListSortTime).performClick();
		assertEquals("06:10", list.adapter.getItem(0).getDepartTime());
		list.findViewById(R.id.btnListSortDuration).performClick();
		for (int i = 1; i < list.adapter.getCount(); i++) {
			assertTrue(list.adapter.getItem(i - 1).getRunTime().compareTo(list.adapter.getItem(i).getRunTime()) <= 0);
		}

		list.findViewById(R.id.nextDayBtn).performClick();
		final String next = LocalDate.now().plusDays(2).toString();
		await(() -> next.equals(list.departDate) ? true : null);
		assertEquals(DateUtil2.formatDate(next), ((TextView) list.findViewById(R.id.dateText)).getText().toString());
		assertEquals(next, list.result.getQueryDate());
	}
}
