package com.talvonia.view.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.AccountTest;
import com.talvonia.view.PersonalCenterActivity;
import com.talvonia.view.R;
import com.talvonia.view.dynamic.Search_Dyna_Detail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SMS trip list (the personal center's row): a first visit scans the inbox (ScanMessageService binds the SMS service, which
 * sends the messages to the server replacement); the trips it finds show by date, open in the detail
 * with their options, can be tagged with the owner's name, deleted, and analysed again.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAssistantActivityTest extends FlightServerTest {

	ScanAssistantActivity screen;

	@Before
	public void scan() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		FlightManagerDatabaseHelper.getDatebaseHelper(app).removeAllAssistant();
		SmsInbox.install(SmsInbox.TRIPS);
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.personal_assistant).performClick();
		screen = Robolectric.buildActivity(ScanAssistantActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
		assertEquals(View.VISIBLE, screen.scanningView.getVisibility());
		Robolectric.buildService(ScanMessageService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
		await(() -> screen.assistantListView.getVisibility() == View.VISIBLE ? true : null);
	}

	@Test
	public void listsTheTripsByDateTagsTheOwnerDeletesAndAnalysesAgain() throws Exception {
		assertEquals(2, screen.assistantListView.getAdapter().getCount());
		assertEquals(SmsInbox.DAY.toString(), text(day(0), R.id.assistant_item_subtitle));
		assertEquals(2, trips(0).getChildCount());
		assertEquals("CA1501  08:00", text(trips(0).getChildAt(0), R.id.assistant_trip_title));
		assertEquals("北京 - 上海", text(trips(0).getChildAt(0), R.id.assistant_trip_text));
		assertEquals("MU5102  09:00", text(trips(0).getChildAt(1), R.id.assistant_trip_title));
		assertEquals(SmsInbox.STAY.toString().substring(0, 7), text(day(1), R.id.assistant_item_title));
		assertEquals("如家酒店", text(trips(1).getChildAt(0), R.id.assistant_trip_title));

		// "that's me": one of MU5102's passengers is the owner; the list then shows no names
		View mu = trips(0).getChildAt(1);
		mu.findViewById(R.id.assistant_item_title_menu).performClick();
		ViewGroup names = (ViewGroup) mu.findViewById(R.id.assistant_item_tags);
		assertEquals(View.VISIBLE, names.getVisibility());
		assertEquals("李四", text(names.getChildAt(1), R.id.assistant_tag_item_title));
		names.getChildAt(1).findViewById(R.id.assistant_tag_item_menu).performClick();
		click(ShadowDialog.getLatestDialog(), "对，是我自己");
		ShadowDialog.getLatestDialog().findViewById(R.id.base_popup_dialog_button_cancel).performClick();
		assertEquals("李四", Method3.getAssistantName(screen));
		assertEquals(View.GONE, trips(0).getChildAt(1).findViewById(R.id.assistant_item_title_menu).getVisibility());

		trips(0).getChildAt(1).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.base_popup_dialog_confirm).performClick();
		await(() -> trips(0).getChildCount() == 1 ? true : null);
		assertEquals("CA1501  08:00", text(trips(0).getChildAt(0), R.id.assistant_trip_title));

		screen.findViewById(R.id.button).performClick();
		screen.menuListView.performItemClick(null, 2, 2);
		Intent rescan = await(() -> { // passes over the SMS service's binding
			Intent started = shadowOf(screen).getNextStartedService();
			return started != null && started.getComponent() != null ? started : null;
		});
		assertEquals(ScanMessageService.class.getName(), rescan.getComponent().getClassName());
		assertEquals(0, FlightManagerDatabaseHelper.getDatebaseHelper(screen).getAssistantCount());
		assertEquals(View.VISIBLE, screen.scanningView.getVisibility());
	}

	@Test
	public void opensAFlightAndAHotelWithTheirOptions() throws Exception {
		trips(0).getChildAt(0).performClick();
		AssistantTravelDetailActivity flight = detail();
		assertEquals("中国国际航空 CA1501", text(flight.getWindow().getDecorView(), R.id.textview_ticket_no));
		assertEquals("北京", text(flight.getWindow().getDecorView(), R.id.textview_go_city_name));
		assertTrue(text(flight.getWindow().getDecorView(), R.id.textview_status).length() > 0);
		ListView options = (ListView) flight.findViewById(R.id.listview_travel_detail);
		assertEquals(3, options.getAdapter().getCount());
		options.performItemClick(null, 2, 2);
		assertEquals("中国国际航空  95583", flight.optionListView.getAdapter().getItem(1));
		flight.optionListView.performItemClick(null, 1, 1);
		assertEquals("tel:95583", shadowOf(flight).getNextStartedActivity().getDataString());
		// check-in: opens a day before departure, so in 3 days the passenger gets the server's tip
		options.performItemClick(null, 1, 1);
		await(() -> flight.checkinItems.isEmpty() ? null : true);
		assertEquals("张三", flight.checkinItems.get(0).get("name"));
		flight.provideListView.performItemClick(null, 1, 1);
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textview_dialog_message).startsWith("值机将于"));
		options.performItemClick(null, 0, 0);
		Intent status = await(() -> shadowOf(flight).getNextStartedActivity());
		assertEquals(Search_Dyna_Detail.class.getName(), status.getComponent().getClassName());

		trips(1).getChildAt(0).performClick();
		AssistantTravelDetailActivity hotel = detail();
		assertEquals("如家酒店", text(hotel.getWindow().getDecorView(), R.id.textview_ticket_service_provider));
		ListView calls = (ListView) hotel.findViewById(R.id.listview_travel_detail);
		assertEquals("致电如家酒店,021-12345678", calls.getAdapter().getItem(0));
		calls.performItemClick(null, 0, 0);
		assertEquals("tel:021-12345678", shadowOf(hotel).getNextStartedActivity().getDataString());
	}

	private AssistantTravelDetailActivity detail() throws Exception {
		Intent open = await(() -> shadowOf(screen).getNextStartedActivity());
		return Robolectric.buildActivity(AssistantTravelDetailActivity.class, open).setup().get();
	}

	private View day(int position) {
		return screen.assistantListView.getAdapter().getView(position, null, screen.assistantListView);
	}

	private ViewGroup trips(int position) {
		return (ViewGroup) day(position).findViewById(R.id.assistant_item_container);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks the dialog's view showing the text. */
	static void click(Dialog dialog, String text) {
		View view = find(dialog.getWindow().getDecorView(), text);
		assertTrue(text, view != null && view.performClick());
	}
}
