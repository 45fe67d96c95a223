package com.talvonia.view.assistant;

import static com.talvonia.view.assistant.ScanAssistantActivityTest.click;
import static com.talvonia.view.assistant.ScanAssistantActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.json.network.Constants;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.AccountTest;
import com.talvonia.view.R;
import com.talvonia.view.smsservice.SmsService;
import com.talvonia.view.smsservice.model.Stroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The assistant's settings: the auto-add switch starts and stops the SMS service (and the
 * reminders); the signed-in user picks his name among the trips' passengers and clears it in the
 * owner screen; "delete all" clears the trips on the server replacement and here.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantSettingActivityTest extends FlightServerTest {

	@Test
	public void switchesAutoAddSetsAndClearsTheOwnerAndDeletesAllTrips() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(app);
		db.saveAssistant(Arrays.asList(new Gson().fromJson("{id:'CA1501-2030-01-01',type:'1',date:'2030-01-01',flightNo:'CA1501',"
				+ "passengers:[{certNo:'',name:'王五'}]}", Stroke.class)));
		AssistantSettingActivity screen = Robolectric.buildActivity(AssistantSettingActivity.class).setup().get();
		ListView rows = (ListView) screen.findViewById(R.id.listview_assistantsetting);

		rows.performItemClick(null, 0, 0);
		assertTrue(Method3.isSettingAssistant(screen));
		Intent observe = shadowOf(screen).getNextStartedService();
		assertEquals(SmsService.class.getName(), observe.getComponent().getClassName());
		assertEquals(Constants.BroadcastAbout.START_OBSERVER, observe.getAction());
		assertEquals(ReceiveSMSService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
		rows.performItemClick(null, 0, 0);
		assertFalse(Method3.isSettingAssistant(screen));
		assertEquals(SmsService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());

		assertEquals("设置个人信息", screen.settingItems.get(2).title);
		rows.performItemClick(null, 2, 2);
		click(ShadowDialog.getLatestDialog(), "王五");
		await(() -> "我的个人信息".equals(screen.settingItems.get(2).title) ? true : null);
		assertEquals("设置成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.base_popup_dialog_content_edittext));
		rows.performItemClick(null, 2, 2);
		AssistantOwnerInfoActivity owner = Robolectric.buildActivity(AssistantOwnerInfoActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("王五", text(owner.getWindow().getDecorView(), R.id.textview_smsservice_name));
		owner.findViewById(R.id.layout_smsservice_clear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.base_popup_dialog_confirm).performClick();
		assertTrue(owner.isFinishing());
		assertEquals("", Method3.getAssistantName(owner));
		await(() -> "设置个人信息".equals(screen.settingItems.get(2).title) ? true : null);

		rows.performItemClick(null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.base_popup_dialog_cancel).performClick(); // "确定" here
		await(() -> screen.isFinishing() ? true : null);
		assertEquals(0, db.getAssistantCount());
	}
}
