package com.talvonia.view.camera;

import com.talvonia.stubs.FlightServerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.ShareData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.view.R;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/**
 * The share style picker, started by a WeChat share with the flight (from the stub server) and its
 * share data: the flight card shows the flight, and the detail-picture style sends to the WeChat stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectShareActivityTest extends FlightServerTest {

	@Test
	public void weChatShareReachesTheStandIn() {
		FlightInfo flight = FlightDataApi.searchDynamicFlight(RuntimeEnvironment.getApplication(), "CA1501", "", "", "true", "PEK", "SHA",
				LocalDate.now().plusDays(1).toString()).getDynamicFlights().get(0);
		ShareData data = new ShareData();
		data.setWeixinTitle(flight.getWeixinTitle());
		data.setWeixinMsg(flight.getWeixinMsg());
		data.setWeixinUrl(flight.getWeixinUrl());
		Intent start = new Intent().putExtra(SelectShareActivity.ReceiveShareData, data).putExtra(SelectShareActivity.ReceiveFlightInfo, flight)
				.putExtra(SelectShareActivity.ReceiveShareType, "微信");
		ActivityController<SelectShareActivity> controller = Robolectric.buildActivity(SelectShareActivity.class, start).setup();
		controller.windowFocusChanged(true);
		SelectShareActivity picker = controller.get();
		assertEquals(flight.getFlightNum(), ((TextView) picker.findViewById(R.id.tv_share_flightnum)).getText().toString());

		picker.findViewById(R.id.layRight).performClick();
		assertEquals("2", picker.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("select_share_type", ""));
		picker.findViewById(R.id.btn_scan_prompt).performClick();

		assertEquals(1, WXAPIFactory.sent.size());
		WXAPIFactory.Sent sent = WXAPIFactory.sent.get(0);
		assertEquals(flight.getWeixinTitle(), sent.message.title);
		assertEquals(flight.getWeixinMsg(), sent.message.description);
		assertEquals(flight.getWeixinUrl(), ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
		assertTrue(sent.message.thumbData.length > 0);
		assertTrue(picker.isFinishing());
	}
}
