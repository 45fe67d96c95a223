package com.talvonia.view.dynamic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The flight detail's message bar: a message without a link shows its text with the server's buttons. */
@RunWith(RobolectricTestRunner.class)
public class MessageBarTest extends FlightServerTest {

	@Test
	public void tapShowsTheMessagesTextWithItsButtons() throws Exception {
		String date = LocalDate.now().plusDays(1).toString();
		FlightInfo flight = FlightDataApi.searchDynamicFlight(RuntimeEnvironment.getApplication(), "CA1501", "", "", "true", "PEK", "SHA", date)
				.getDynamicFlights().get(0);
		flight.setMyDate(date);
		Search_Dyna_Detail detail = Robolectric.buildActivity(Search_Dyna_Detail.class, new Intent().putExtra("SearchFlightDetail", flight))
				.setup().get();
		detail.frameDynamic.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(find(dialog.getWindow().getDecorView(), flight.getNewstates().get(0).getText()) != null);
		find(dialog.getWindow().getDecorView(), "知道了").performClick();
		assertFalse(dialog.isShowing());
	}
}
