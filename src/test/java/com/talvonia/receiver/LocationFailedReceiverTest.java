package com.talvonia.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talvonia.view.R;
import com.talvonia.view.ticket.SearchCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Locating with no known position: the failure goes through the receiver, and the city picker says so. */
@RunWith(RobolectricTestRunner.class)
public class LocationFailedReceiverTest {

	@Test
	public void failedLocatingReachesTheCityPicker() {
		SearchCityActivity picker = Robolectric.buildActivity(SearchCityActivity.class, new Intent()).setup().get();
		picker.findViewById(R.id.btn_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
	}
}
