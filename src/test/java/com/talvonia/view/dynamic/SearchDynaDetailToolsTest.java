package com.talvonia.view.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.SMSSafeData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.view.AirportPracticalActivity;
import com.talvonia.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The flight-status detail's SMS safety contact, airport page and first-time prompt, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchDynaDetailToolsTest extends FlightServerTest {

	private static Search_Dyna_Detail open(String no, String dep, String arr, String date) {
		FlightInfo flight = FlightDataApi.searchDynamicFlight(RuntimeEnvironment.getApplication(), no, "", "", "true", dep, arr, date)
				.getDynamicFlights().get(0);
		flight.setMyDate(date);
		return Robolectric.buildActivity(Search_Dyna_Detail.class, new Intent().putExtra("SearchFlightDetail", flight)).setup()
				.windowFocusChanged(true).get();
	}

	private static Search_Dyna_Detail openTomorrowsCA1501() {
		return open("CA1501", "PEK", "SHA", LocalDate.now().plusDays(1).toString());
	}

	@Test
	public void smsSafetyTextsTheFlightToThePickedContacts() throws Exception {
		final Search_Dyna_Detail detail = openTomorrowsCA1501();
		detail.findViewById(R.id.dyna_btn_safe_sms).performClick();
		Intent intent = await(() -> shadowOf(detail).getNextStartedActivity());
		SMS_Safe screen = Robolectric.buildActivity(SMS_Safe.class, intent).setup().get();
		SMSSafeData data = (SMSSafeData) intent.getSerializableExtra("Flight_SMS_Tels");
		ListView contacts = (ListView) screen.findViewById(R.id.sms_safe_list);
		assertEquals(data.getTels().size(), contacts.getAdapter().getCount());
		assertTrue(data.getTels().size() >= 2);
		contacts.performItemClick(null, 0, 0);
		contacts.performItemClick(null, 1, 1);
		screen.findViewById(R.id.sms_safe_send).performClick();
		assertEquals("已发送给2位联系人", ShadowToast.getTextOfLatestToast());
		assertEquals(data.getTels().get(1).tel, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(data.getContent().contains("CA1501"));
	}

	@Test
	public void departureAirportOpensItsPageWithTerminalAndGate() {
		Search_Dyna_Detail detail = openTomorrowsCA1501();
		detail.findViewById(R.id.adult_group).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(AirportPracticalActivity.class.getName(), intent.getComponent().getClassName());
		AirportPracticalActivity page = Robolectric.buildActivity(AirportPracticalActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(text, text.contains(detail.flightInfo.getDepAirport().getAirportName()));
		assertTrue(text, text.contains("航站楼：" + detail.flightInfo.getShzcode()));
		assertTrue(text, text.contains("登机口：" + detail.flightInfo.getBoard()));
	}

	@Test
	public void theTimeZonePromptShowsOnlyUntilItIsDismissed() {
		LocalDate day = LocalDate.now().plusDays(1);
		while (day.getDayOfWeek().getValue() % 2 != 0) { // NH964 PEK-NRT runs Tuesday, Thursday and Saturday
			day = day.plusDays(1);
		}
		Search_Dyna_Detail first = open("NH964", "PEK", "NRT", day.toString());
		assertEquals(View.VISIBLE, first.layPrompt.getVisibility());
		first.layPrompt.performClick();
		assertEquals(View.GONE, first.layPrompt.getVisibility());
		assertEquals(View.GONE, open("NH964", "PEK", "NRT", day.toString()).layPrompt.getVisibility());
	}
}
