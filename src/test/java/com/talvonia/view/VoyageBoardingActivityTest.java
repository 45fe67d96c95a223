package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.control.checkin.CheckinButtonGroupLayout;
import com.talvonia.control.checkin.CheckinInputView;
import com.talvonia.net.CheckinService;
import com.talvonia.stubs.BoardingData;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.view.checkin.PlaneCheckinServiceAgreementActivity;
import com.talvonia.view.checkin.PlaneSettingsPassCodeActivity;
import com.talvonia.view.credential.EditUnBindingCredentialInfoActivity;
import com.talvonia.view.dynamic.CaptureActivity;
import com.talvonia.view.dynamic.Search_Dyna_Detail;
import com.talvonia.view.ticket.PlaneStructureActivity;
import com.talvonia.view.ticket.RefundOrChangeRuleActivity;
import com.talvonia.view.wheel.widget.WheelView;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The boarding passes: a pass scanned in shows in the list, its detail comes refreshed from the
 * server replacement, and it can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class VoyageBoardingActivityTest extends FlightServerTest {

	/** A bar-coded boarding pass (IATA BCBP) of CA1501 PEK-SHA tomorrow, no seat yet. */
	static final String PASS = String.format("M1%-20sE%-7sPEKSHACA 1501 %03dY    00001 ", "ZHANG/SAN", "ABC123",
			LocalDate.now().plusDays(1).getDayOfYear());

	static void signIn() {
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
	}

	static VoyageBoardingActivity open() throws Exception {
		signIn();
		return open(new Intent());
	}

	static VoyageBoardingActivity open(Intent intent) throws Exception {
		final VoyageBoardingActivity screen = Robolectric.buildActivity(VoyageBoardingActivity.class, intent).setup().get();
		await(() -> screen.boardingList);
		return screen;
	}

	static void openFirstPass(final VoyageBoardingActivity screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.voyage_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		await(() -> screen.boardingDetail);
	}

	@Test
	public void scannedPassShowsInTheListOpensRefreshedAndIsDeleted() throws Exception {
		final VoyageBoardingActivity screen = open();
		assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
		screen.findViewById(R.id.voyage_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.voyage_add_scan).performClick();
		Intent scan = shadowOf(screen).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		((EditText) capture.findViewById(R.id.capture_code)).setText(PASS);
		capture.findViewById(R.id.capture_submit).performClick();
		await(() -> screen.boardingItems.size() == 1 ? true : null);
		ListView list = (ListView) screen.findViewById(R.id.voyage_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("CA1501", ((TextView) row.findViewById(R.id.voyage_row_flight)).getText().toString());

		openFirstPass(screen);
		assertEquals("可以值机", ((TextView) screen.findViewById(R.id.voyage_status_title)).getText().toString());
		assertEquals("E12", ((TextView) screen.findViewById(R.id.voyage_gate)).getText().toString());

		screen.findViewById(R.id.voyage_edit_prompt).performClick();
		screen.findViewById(R.id.voyage_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.base_popup_dialog_confirm).performClick();
		await(() -> screen.boardingItems.isEmpty() ? true : null);
		assertEquals(View.VISIBLE, screen.listPanel.getVisibility());
		assertTrue(screen.findViewById(R.id.voyage_empty).isShown());
		assertEquals("共0张登机牌，累计飞行0公里", ((TextView) screen.findViewById(R.id.voyage_header_subtitle)).getText().toString());
	}

	@Test
	public void personalCenterOpensTheListWhoseLoginKeepsTheDevicesPasses() throws Exception {
		AccountTest.registerOnServer(AccountTest.PHONE, "abc123");
		CheckinService.boarding(RuntimeEnvironment.getApplication(), "add", "code", PASS);
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.personal_voyage).performClick();
		final VoyageBoardingActivity screen = open(shadowOf(center).getNextStartedActivity());
		assertEquals(1, screen.boardingItems.size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.voyage_login_prompt_container).getVisibility());

		screen.findViewById(R.id.voyage_login).performClick();
		InputTeleNum login = Robolectric.buildActivity(InputTeleNum.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		AccountTest.type(login, R.id.et_login_phoneno, AccountTest.PHONE);
		AccountTest.type(login, R.id.et_login_password, "abc123");
		login.findViewById(R.id.btn_gift_login).performClick();
		await(AccountTest.finished(login));
		final View prompt = screen.findViewById(R.id.voyage_login_prompt_container);
		await(() -> prompt.getVisibility() == View.GONE ? true : null);
		assertEquals(1, screen.boardingItems.size());
	}

	@Test
	public void boundIdentityCardsTicketsAreAddedFromTheNotice() throws Exception {
		final VoyageBoardingActivity screen = open();
		screen.bindCardHint.performClick();
		Intent bind = shadowOf(screen).getNextStartedActivity();
		final EditUnBindingCredentialInfoActivity card = Robolectric.buildActivity(EditUnBindingCredentialInfoActivity.class, bind)
				.setup().get();
		((EditText) card.findViewById(R.id.credential_card_no)).setText("110101199001011234");
		card.findViewById(R.id.credential_bind).performClick();
		await(() -> card.isFinishing() ? true : null);
		final TextView notice = (TextView) screen.findViewById(R.id.voyage_notice_text);
		await(() -> notice.isShown() ? true : null);
		assertEquals("您有2张登机牌待添加，点击添加", notice.getText().toString());
		screen.findViewById(R.id.voyage_notice).performClick();
		await(() -> screen.boardingItems.size() == 2 ? true : null);
		assertTrue(screen.isCardBound());
	}

	@Test
	public void detailsActionsOpenTheirScreensSignedOutToo() throws Exception {
		CheckinService.boarding(RuntimeEnvironment.getApplication(), "add", "code", PASS);
		final VoyageBoardingActivity screen = open(new Intent());
		openFirstPass(screen);
		for (int i = 0; i < 4; i++) {
			View column = screen.findViewById(screen.getResources().getIdentifier("layColContainer_" + i, "id", screen.getPackageName()));
			if ("checkin".equals(column.getTag()))
				continue;
			column.performClick();
			if ("tel".equals(column.getTag()))
				screen.infoListView.performItemClick(null, 1, 0);
			Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
			assertEquals("dyna".equals(column.getTag()) ? Search_Dyna_Detail.class.getName() : "rule".equals(column.getTag())
					? RefundOrChangeRuleActivity.class.getName() : Intent.ACTION_DIAL, next.getComponent() == null ? next.getAction()
							: next.getComponent().getClassName());
		}
		screen.findViewById(R.id.voyage_seat_row).performClick();
		Intent cabins = await(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(PlaneStructureActivity.class.getName(), cabins.getComponent().getClassName());
		screen.findViewById(R.id.voyage_calculator).performClick();
		Intent calculator = await(() -> shadowOf(screen).getNextStartedActivity());
		assertTrue(calculator.getDataString().contains("boarding/calculator"));
		screen.findViewById(R.id.voyage_map).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		final VoyageMapActivity voyageMap = Robolectric.buildActivity(VoyageMapActivity.class, map).setup().get();
		final ImageView picture = (ImageView) voyageMap.findViewById(R.id.voyage_map_image);
		await(() -> picture.getDrawable());
	}

	@Test
	public void listRefreshesItselfFromTheServer() throws Exception {
		signIn();
		String id = CheckinService.boarding(RuntimeEnvironment.getApplication(), "add", "code", PASS).getString("id");
		final VoyageBoardingActivity screen = open();
		CheckinService.boarding(screen, "save", "id", id, "gate", "E30");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		await(() -> "E30".equals(screen.boardingItems.get(0).getGate()) ? true : null);
	}

	@Test
	public void openedForOnePassShowsItSharesItThenTheListThenTheHome() throws Exception {
		signIn();
		String id = CheckinService.boarding(RuntimeEnvironment.getApplication(), "add", "code", PASS).getString("id");
		final VoyageBoardingActivity screen = open(
				new Intent().putExtra("com.talvonia.viewVoyageBoardingActivity.VOYAGEBOARD_BDID", id));
		await(() -> screen.boardingDetail);
		assertEquals(View.VISIBLE, screen.detailContainer.getVisibility());
		assertEquals("CA1501", ((TextView) screen.findViewById(R.id.voyage_flight_no)).getText().toString());
		screen.findViewById(R.id.voyage_edit).performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友").performClick();
		assertTrue(WXAPIFactory.sent.get(0).message.mediaObject instanceof WXImageObject);
		screen.findViewById(R.id.voyage_back).performClick();
		assertEquals(View.VISIBLE, screen.listPanel.getVisibility());
		assertEquals(View.GONE, screen.detailContainer.getVisibility());
		screen.findViewById(R.id.voyage_back).performClick();
		assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the first pass and taps its check-in action ("办理值机" or "预订座位"). */
	static VoyageBoardingActivity tapCheckin(String pass) throws Exception {
		signIn();
		CheckinService.boarding(RuntimeEnvironment.getApplication(), "add", "code", pass);
		final VoyageBoardingActivity screen = open();
		openFirstPass(screen);
		View checkin = screen.findViewById(R.id.layColContainer_0);
		for (int i = 1; !"checkin".equals(checkin.getTag()); i++)
			checkin = screen.findViewById(screen.getResources().getIdentifier("layColContainer_" + i, "id", screen.getPackageName()));
		checkin.performClick();
		return screen;
	}

	/** The passenger step: the passenger's name and the session's pass code; then the seat list shows. */
	static ListView passengerStep(Intent step) throws Exception {
		final PlaneSettingsPassCodeActivity page = Robolectric.buildActivity(PlaneSettingsPassCodeActivity.class, step).setup().get();
		CheckinButtonGroupLayout inputs = (CheckinButtonGroupLayout) page.findViewById(R.id.btngroup_plane_input_passcode_layout);
		((CheckinInputView) inputs.getChildAt(0)).getInput().setText("zhang/san");
		final String session = CheckinManager.getInstance().getCheckinSession().getId();
		String code = await(() -> BoardingData.sessions.containsKey(session) ? BoardingData.sessions.get(session)[0] : null);
		ViewGroup passcode = (ViewGroup) page.findViewById(R.id.layout_plane_input_passcode);
		((EditText) passcode.getChildAt(1)).setText(code);
		page.findViewById(R.id.btn_submit).performClick();
		return await(() -> findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}

	/** Picks the seat at the index and waits for the refreshed detail's state. */
	static String pickSeat(ListView seats, int index, VoyageBoardingActivity screen, final String state) throws Exception {
		String seat = (String) seats.getAdapter().getItem(index);
		seats.performItemClick(null, index, 0);
		final TextView status = (TextView) screen.findViewById(R.id.voyage_status_title);
		await(() -> state.equals(status.getText().toString()) ? true : null);
		assertEquals(seat, ((TextView) screen.findViewById(R.id.voyage_seat)).getText().toString());
		return seat;
	}

	@Test
	public void checkInPicksASeatThatTheServerThenHasTaken() throws Exception {
		final VoyageBoardingActivity screen = tapCheckin(PASS);
		Intent agreement = await(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(PlaneCheckinServiceAgreementActivity.class.getName(), agreement.getComponent().getClassName());
		shadowOf(screen).receiveResult(agreement, Activity.RESULT_OK, null);
		String seat = pickSeat(passengerStep(shadowOf(screen).getNextStartedActivity()), 0, screen, "已值机");
		assertTrue(BoardingData.taken.get("CA1501 " + LocalDate.now().plusDays(1)).contains(seat));
	}

	@Test
	public void seatIsReservedBeforeCheckInOpens() throws Exception {
		final VoyageBoardingActivity screen = tapCheckin(PASS.replace(PASS.substring(44, 47),
				String.format("%03d", LocalDate.now().plusDays(6).getDayOfYear())));
		Intent step = await(() -> shadowOf(screen).getNextStartedActivity());
		pickSeat(passengerStep(step), 3, screen, "已预订座位");
	}

	@Test
	public void editedPassIsSavedWithTheWheelsPick() throws Exception {
		signIn();
		CheckinService.boarding(RuntimeEnvironment.getApplication(), "add", "code", PASS);
		final VoyageBoardingActivity screen = open();
		openFirstPass(screen);
		screen.findViewById(R.id.voyage_edit_prompt).performClick();
		screen.findViewById(R.id.voyage_form_time_row).performClick();
		WheelView hours = (WheelView) screen.timePickerView.findViewById(R.id.wheel_first);
		assertEquals(7, hours.getCurrentItem());
		// Dragging up by a bit more than two rows brings the hour two later to the middle.
		float row = 36 * screen.getResources().getDisplayMetrics().density;
		long now = SystemClock.uptimeMillis();
		hours.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
		hours.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 200 - 2.2f * row, 0));
		hours.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 200 - 2.2f * row, 0));
		screen.timePickerView.findViewById(R.id.voyage_done).performClick();
		assertEquals("09:20", screen.timeValueText.getText().toString());
		screen.passengerNameEdit.setText("E20");
		screen.findViewById(R.id.voyage_done).performClick();
		await(() -> screen.popupLayout.getVisibility() == View.GONE ? true : null);
		assertEquals("E20", ((TextView) screen.findViewById(R.id.voyage_gate)).getText().toString());
		assertEquals("09:20", ((TextView) screen.findViewById(R.id.voyage_boarding_time)).getText().toString());
		screen.boardingDetail = null;
		openFirstPass(screen);
		assertEquals("09:20", screen.boardingDetail.getBoarding().getBoardingTime());
	}
}
