package com.talvonia.view.ticket;

import com.talvonia.stubs.FlightServerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.net.FlightDataApi;
import com.talvonia.view.R;
import com.talvonia.view.dynamic.Search_Dyna_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.io.Serializable;
import java.time.LocalDate;

/**
 * The flight-status result list: started with a route search's result it shows those flights; a tap
 * loads the flight's detail from the server, follows it, and opens Search_Dyna_Detail with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest extends FlightServerTest {

	@Test
	public void showsTheFlightsAndOpensTheTappedOnesDetail() throws Exception {
		String date = LocalDate.now().plusDays(2).toString();
		DynamicSearchResult found = FlightDataApi.searchDynamicFlight(RuntimeEnvironment.getApplication(), "", "", "", "",
				"PEK", "SHA", date);
		assertEquals(1, found.getCode());
		Intent start = new Intent().putExtra("dynamicSearchResultList", (Serializable) found).putExtra("myDate", date);
		final SearchList list = Robolectric.buildActivity(SearchList.class, start).setup().get();

		ListView rows = list.getListView();
		assertTrue(found.getDynamicFlights().size() > 1);
		assertEquals(found.getDynamicFlights().size(), rows.getAdapter().getCount());
		for (int i = 0; i < found.getDynamicFlights().size(); i++) {
			TextView no = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.search_dyna_start_flight_no);
			assertEquals(found.getDynamicFlights().get(i).getFlightNum(), no.getText().toString());
		}

		shadowOf(rows).performItemClick(1);
		Intent opened = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(list).getNextStartedActivity();
			}
		});
		assertEquals(Search_Dyna_Detail.class.getName(), opened.getComponent().getClassName());
		FlightInfo shown = (FlightInfo) opened.getSerializableExtra("SearchFlightDetail");
		FlightInfo tapped = found.getDynamicFlights().get(1);
		FlightInfo server = FlightDataApi.searchDynamicFlight(list, tapped.getFlightNum(), "", "", "true",
				tapped.getDepAirport().getAirportCode(), tapped.getArrAirport().getAirportCode(), date).getDynamicFlights().get(0);
		assertEquals(tapped.getFlightNum(), shown.getFlightNum());
		assertEquals(server.getFlightState(), shown.getFlightState());
		assertEquals(server.getDepTimeExpected(), shown.getDepTimeExpected());
		// followed on the way: on the server, in the database and on the flight shown
		assertTrue(server.isShowSubscribedImg());
		assertTrue(shown.isShowSubscribedImg());
		assertEquals(1, FlightManagerDatabaseHelper.getDatebaseHelper(list).FlightDetailIsExist(shown.getFlightNum(), date,
				shown.getDepAirport().getAirportCode(), shown.getArrAirport().getAirportCode()));
	}
}
