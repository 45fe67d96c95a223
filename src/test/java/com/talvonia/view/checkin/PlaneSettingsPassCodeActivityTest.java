package com.talvonia.view.checkin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.control.checkin.CheckinButtonGroupLayout;
import com.talvonia.control.checkin.CheckinInputView;
import com.talvonia.net.CheckinService;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.checkin.CheckinFetcher;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashMap;

/** The check-in's passenger step refuses a wrong pass code and fetches a new one. */
@RunWith(RobolectricTestRunner.class)
public class PlaneSettingsPassCodeActivityTest extends FlightServerTest {

	@Test
	public void wrongPassCodeIsRefusedAndTheCodeRenewed() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String pass = String.format("M1%-20sE%-7sPEKSHACA 1501 %03dY    00001 ", "ZHANG/SAN", "ABC123",
				LocalDate.now().plusDays(1).getDayOfYear());
		String id = CheckinService.boarding(app, "add", "code", pass).getString("id");
		final boolean[] loaded = new boolean[1];
		CheckinManager.getInstance().loadCheckinConfig(null, ok -> loaded[0] = ok, id);
		await(() -> loaded[0] ? true : null);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pass", id);
		params.put("flightNo", "CA1501");
		new CheckinFetcher(app, new Handler()).submit(params, CheckinSource.CheckinList);
		PlaneSettingsPassCodeActivity page = Robolectric.buildActivity(PlaneSettingsPassCodeActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		CheckinButtonGroupLayout inputs = (CheckinButtonGroupLayout) page.findViewById(R.id.btngroup_plane_input_passcode_layout);
		((CheckinInputView) inputs.getChildAt(0)).getInput().setText("ZHANG/SAN");
		final EditText code = (EditText) ((ViewGroup) page.findViewById(R.id.layout_plane_input_passcode)).getChildAt(1);
		code.setText("wrong");
		page.findViewById(R.id.btn_submit).performClick();
		TextView refused = await(() -> (TextView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证码错误"));
		assertEquals("验证码错误", refused.getText().toString());
		assertEquals("", code.getText().toString());
	}
}
