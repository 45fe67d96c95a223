package com.altafen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altafen.model.MapModel;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** The train passenger picker against the server replacement's passengers. */
@RunWith(RobolectricTestRunner.class)
public class TTPassengerSelectionActivityTest extends FlightServerTest {

	private TTPassengerSelectionActivity picker;
	private ListView list;

	private void openPicker() throws Exception {
		picker = Robolectric.buildActivity(TTPassengerSelectionActivity.class, new Intent()).setup().get();
		list = (ListView) picker.findViewById(R.id.lv_passengers);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? true : null);
	}

	private void tap(int row) {
		list.getAdapter().getView(row, null, list).performClick();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void picksUpToFivePassengersAndReturnsThem() throws Exception {
		openPicker();
		assertEquals(FlightDataApi.getTrainPassengers("").getJSONArray("passengers").length(), list.getAdapter().getCount());
		await(() -> picker.findViewById(R.id.v_ad).getVisibility() == View.VISIBLE ? true : null);
		assertTrue(shadowOf((WebView) picker.findViewById(R.id.v_ad)).getLastLoadedUrl().endsWith("train/ad"));

		for (int row = 0; row < 6; row++) {
			tap(row);
		}
		assertEquals("一次最多只能选择5个乘车人", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("已选择5个乘车人", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());

		picker.findViewById(R.id.btn_submit).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		MapModel result = shadowOf(picker).getResultIntent().getParcelableExtra(TTPassengerSelectionActivity.INTENT_EXTRA_SELECTED_PASSENGERS);
		List<Map<String, Object>> chosen = (List<Map<String, Object>>) result.getMap().get("passengers");
		assertEquals(5, chosen.size());
		for (int row = 0; row < 5; row++) {
			assertEquals(((Map<String, Object>) list.getAdapter().getItem(row)).get("passengerkey"), chosen.get(row).get("passengerkey"));
		}
	}

	@Test
	public void anAddedPassengerWhoseIdentityFailsIsListedAndPrompted() throws Exception {
		openPicker();
		int before = list.getAdapter().getCount();
		picker.findViewById(R.id.btn_add).performClick();
		Intent add = shadowOf(picker).getNextStartedActivity();
		final TTPassengerSelectAddOrModifyActivity form = Robolectric.buildActivity(TTPassengerSelectAddOrModifyActivity.class, add).setup().get();
		((EditText) form.findViewById(R.id.et_name)).setText("孙丽");
		((EditText) form.findViewById(R.id.et_id_no)).setText("110101199003074515"); // wrong check digit
		form.findViewById(R.id.btn_save).performClick();
		await(() -> form.isFinishing() ? true : null);

		shadowOf(picker).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		assertEquals(before + 1, list.getAdapter().getCount());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(prompt).getMessage().toString().contains("孙丽"));
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 核验须知
		assertTrue(shadowOf(picker).getNextStartedActivity().getDataString().endsWith("train/verifyhelp"));
	}
}
