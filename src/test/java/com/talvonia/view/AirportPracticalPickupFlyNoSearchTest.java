package com.talvonia.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvonia.httpdata.AirportPickupFlight;
import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The pickup-flight search from an airport's page lists today's flights with that number landing there. */
@RunWith(RobolectricTestRunner.class)
public class AirportPracticalPickupFlyNoSearchTest extends FlightServerTest {

	@Test
	public void listsTheFlightsOfTheNumberLandingAtTheAirport() throws Exception {
		Intent intent = new Intent().putExtra(AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE, "SHA");
		AirportPracticalPickupFlyNoSearch screen = Robolectric.buildActivity(AirportPracticalPickupFlyNoSearch.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.inputWord)).setText("CA150");
		screen.findViewById(R.id.executeSearch).performClick();
		final ListView list = (ListView) screen.findViewById(R.id.searchResulatInListView);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getVisibility() == View.VISIBLE ? true : null;
			}
		});
		assertEquals(1, list.getAdapter().getCount());
		AirportPickupFlight flight = (AirportPickupFlight) list.getAdapter().getItem(0);
		assertEquals("CA1501", flight.getNo());
		assertEquals("上海虹桥国际机场", flight.getEndCity());
	}
}
