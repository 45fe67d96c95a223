package com.talvonia.view.assistant;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.network.task.RequestTask;
import com.talvonia.network.task.ResultCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.InputTeleNum;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.smsservice.model.SmsResult;
import com.talvonia.view.smsservice.parser.SmsResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings screen with three rows: a toggle that adds trips automatically when a service
 * provider's SMS arrives, a delete-all-trips action, and a personal-info row. onCreate builds the
 * rows, registers OperationFlagReceiver for the operation-flag broadcast and wires
 * SettingItemClickListener, which dispatches by row position. Row 0 flips and saves the toggle and
 * starts or stops the SMS scan service. Row 1 asks for confirmation, then sends a delete_travel
 * request whose callback clears local assistant records. Row 2 opens owner info, the login screen
 * or OwnerInfoLoader, depending on its title and the login state.
 */
public class AssistantSettingActivity extends PageIdActivity {

	private ListView listView;

	DialogHelper dialogHelper;

	/**
	 * Row order is fixed: index 0 is the toggle, 1 is delete-all, 2 is personal info. The click
	 * listener and the receiver address rows by these indices.
	 */
	List<SettingItem> settingItems = new ArrayList<SettingItem>();

	SettingAdapter settingAdapter;

	FlightManagerApplication app;

	/**
	 * Assigned by ConfirmDeleteAllClickListener after it starts the request, and dismissed by
	 * DeleteAllResultCallback.
	 */
	Dialog waitDialog;

	FlightManagerDatabaseHelper dbHelper;

	/**
	 * Shown from the receiver when personal info was set. It makes the button bar visible and
	 * hides the second button, leaving a single OK button.
	 */
	final void showSuccessDialog() {
		View localView = LayoutInflater.from(this).inflate(2130903207, null);
		((TextView) localView.findViewById(2131428066)).setText(Method2.ToDBC("设置成功"));
		Dialog dialog = DialogHelper.showDialogInWindowCenterNotCloseBtn(localView);
		// The button bar is inside the inflated view, so the OK button is looked up within it
		// rather than in the activity.
		View buttonLayout = localView.findViewById(2131428150);
		buttonLayout.setVisibility(View.VISIBLE);
		localView.findViewById(2131428152).setVisibility(View.GONE);
		TextView localTextView = (TextView) buttonLayout.findViewById(2131428151);
		localTextView.setText("确定");
		localTextView.setOnClickListener(new SuccessOkClickListener(this, dialog));
	}

	/**
	 * Initialised as a field, before onCreate runs, so the receiver exists when onCreate registers
	 * it.
	 */
	private BroadcastReceiver operationReceiver = new OperationFlagReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant_settingactivity);
		// Registered here and unregistered in onDestroy. The pair must stay balanced, because
		// Android rejects unregistering a receiver that was never registered.
		registerReceiver(operationReceiver, new IntentFilter(
				"com.talvonia.view.AssistantSettingActivity.ACTION_OPERATION_FLAG"));
		dbHelper = FlightManagerDatabaseHelper
				.getDatebaseHelper(AssistantSettingActivity.this);
		app = (FlightManagerApplication) getApplicationContext();
		dialogHelper = new DialogHelper(this);

		SettingItem item = new SettingItem(AssistantSettingActivity.this);
		item.title = "收到服务商短信时自动添加行程";
		// The toggle starts from the saved setting, which row 0 clicks write back through
		// writeSettingAssistant.
		item.checked = Method3.isSettingAssistant(AssistantSettingActivity.this);
		item.checkable = true;
		settingItems.add(item);

		item = new SettingItem(AssistantSettingActivity.this);
		item.title = "清除所有行程记录";
		// Row 1 is neither checkable nor navigable. Its click opens a confirmation dialog instead.
		settingItems.add(item);

		// The third row's title carries the state. SettingItemClickListener and the receiver
		// compare or set these exact strings, so the texts must change together.
		if (!TextUtils.isEmpty(Method3
				.getAssistantName(AssistantSettingActivity.this))) {
			item = new SettingItem(AssistantSettingActivity.this);
			item.title = "我的个人信息";
			item.navigable = true;
			settingItems.add(item);
		} else {
			item = new SettingItem(AssistantSettingActivity.this);
			item.title = "设置个人信息";
			item.navigable = true;
			settingItems.add(item);
		}

		listView = (ListView) findViewById(R.id.listview_assistantsetting);
		settingAdapter = new SettingAdapter(this);
		listView.setAdapter(settingAdapter);
		listView.setOnItemClickListener(itemClickListener);
		if (Method3.isCanUpdate(AssistantSettingActivity.this, "1.1")) {
			Log.v("pw1", "ok");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(operationReceiver);
	}

	/**
	 * Declared after onCreate but initialised as a field before onCreate runs, so
	 * setOnItemClickListener receives a listener and not null.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SettingItemClickListener(this);

	static class OperationFlagReceiver extends BroadcastReceiver
	{
		final AssistantSettingActivity activity;

		OperationFlagReceiver(AssistantSettingActivity paramAssistantSettingActivity)
		{
			this.activity = paramAssistantSettingActivity;
		}

		/**
		 * Every sender of this action must include the AssistantSet_Operation_Flag extra, because
		 * equals is called on it directly.
		 */
		public void onReceive(Context paramContext, Intent paramIntent)
		{
			// "1": personal info was set, "0": personal info was cleared
			String str = paramIntent.getStringExtra("AssistantSet_Operation_Flag");
			if (str.equals("1"))
			{
				((SettingItem)this.activity.settingItems.get(2)).title = "我的个人信息";
				this.activity.showSuccessDialog();
			}
			else if (str.equals("0"))
			{
				((SettingItem)this.activity.settingItems.get(2)).title = "设置个人信息";
			}
			// Runs for any flag value, including values other than "0" and "1". It sends flag "1"
			// to the ScanAssistantActivity delete-all action and then refreshes the list.
			Map localMap = new HashMap();
			localMap.put("flag", "1");
			AppUtils.sendBroadcast(this.activity, "com.talvonia.view.ScanAssistantActivity.ACTION_DELETEALL_REGISTER", localMap, null);
			// Makes the list redraw its rows, so a changed third-row title becomes visible.
			this.activity.settingAdapter.notifyDataSetInvalidated();
		}
	}

	static class SuccessOkClickListener
		implements View.OnClickListener
	{
		final AssistantSettingActivity activity;
		final Dialog dialog;

		SuccessOkClickListener(AssistantSettingActivity paramAssistantSettingActivity, Dialog paramDialog)
		{
			this.activity = paramAssistantSettingActivity;
			this.dialog = paramDialog;
		}

		public void onClick(View paramView)
		{
			this.dialog.dismiss();
		}
	}

	static class SettingItemClickListener
		implements AdapterView.OnItemClickListener
	{
		final AssistantSettingActivity activity;

		SettingItemClickListener(AssistantSettingActivity paramAssistantSettingActivity)
		{
			this.activity = paramAssistantSettingActivity;
		}

		public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
		{
			SettingItem localSettingItem = (SettingItem)this.activity.settingItems.get(paramInt);
			if (paramInt == 0)
			{
				// Example: an unchecked toggle becomes checked, true is saved, the list is
				// refreshed and the scan service is started. A second tap saves false and stops
				// the service.
				localSettingItem.checked = (!localSettingItem.checked);
				Method3.writeSettingAssistant(this.activity, localSettingItem.checked);
				this.activity.settingAdapter.notifyDataSetChanged();
				if (localSettingItem.checked)
					Method3.startScanSMSService(this.activity);
				else
					Method3.stopScanSMSService(this.activity);
			}
			else if (paramInt == 2)
			{
				// The branch is chosen by the row's title string, not by a separate state field.
				// It follows the last title set by onCreate or OperationFlagReceiver.
				if (localSettingItem.title.equals("我的个人信息"))
				{
					Intent localIntent2 = new Intent(this.activity, AssistantOwnerInfoActivity.class);
					this.activity.startActivity(localIntent2);
				}
				else if (localSettingItem.title.equals("设置个人信息"))
				{
					// A logged-in user goes straight to OwnerInfoLoader. Otherwise InputTeleNum
					// opens with the assistant login type.
					if (this.activity.app.isLoggedIn())
					{
						new OwnerInfoLoader(this.activity, this.activity).load();
					}
					else
					{
						Intent localIntent1 = new Intent(this.activity, InputTeleNum.class);
						localIntent1.putExtra("Login_Type", InputTeleNum.LOGIN_TYPE_ASSISTANT);
						this.activity.startActivity(localIntent1);
					}
				}
			}
			else if (paramInt == 1)
			{
				View localView = LayoutInflater.from(this.activity).inflate(2130903207, null);
				localView.findViewById(2131427389).setVisibility(View.GONE);
				TextView localTextView1 = (TextView)localView.findViewById(2131428066);
				localTextView1.setGravity(Gravity.LEFT);
				localTextView1.setText(Method2.ToDBC("确认要删除所有行程记录吗？"));
				Dialog localDialog = DialogHelper.showDialogInWindowCenterNotCloseBtn(localView);
				TextView localTextView2 = (TextView)localView.findViewById(2131428153);
				localTextView2.setText("确定");
				localTextView2.setOnClickListener(new ConfirmDeleteAllClickListener(this, localDialog));
				localTextView2 = (TextView)localView.findViewById(2131428154);
				localTextView2.setText("取消");
				localTextView2.setOnClickListener(new CancelDeleteAllClickListener(this, localDialog));
			}
		}

		static class ConfirmDeleteAllClickListener
			implements View.OnClickListener
		{
			final SettingItemClickListener itemClickListener;
			final Dialog dialog;

			ConfirmDeleteAllClickListener(SettingItemClickListener param3, Dialog paramDialog)
			{
				this.itemClickListener = param3;
				this.dialog = paramDialog;
			}

			public void onClick(View paramView)
			{
				this.dialog.dismiss();
				// Thirteen empty slots are handed to Method3.getParams. Afterwards index 0 is sent
				// as sid, index 1 as uid, and index 2 is the third argument to RequestTask.create.
				String[] arrayOfString = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
				Method3.getParams(this.itemClickListener.activity, arrayOfString);
				RequestTask localRequestTask = RequestTask.create(this.itemClickListener.activity, "delete_travel", arrayOfString[2], new SmsResponseParser());

				localRequestTask.addParam("sid", arrayOfString[0]);
				localRequestTask.addParam("uid", arrayOfString[1]);
				localRequestTask.addParam("strokeid", "");
				localRequestTask.addParam("isall", "true");
				localRequestTask.setResultCallback(new DeleteAllResultCallback(this));

				localRequestTask.start(new Void[0]);
				// The wait dialog is made non-cancelable, so it stays up until
				// DeleteAllResultCallback dismisses it.
				this.itemClickListener.activity.waitDialog = Method3.showWaitDialog(this.itemClickListener.activity, "正在删除行程数据……");

				this.itemClickListener.activity.waitDialog.setCancelable(false);
			}

			static class DeleteAllResultCallback
				implements ResultCallback<SmsResult>
			{
				final ConfirmDeleteAllClickListener confirmListener;

				DeleteAllResultCallback(ConfirmDeleteAllClickListener param1)
				{
					this.confirmListener = param1;
				}

				@Override
				public void onResult(SmsResult paramSmsResult)
				{
					// A null result skips both branches, but the wait dialog is still dismissed
					// below.
					if (paramSmsResult != null)
					{
						// Code "0" counts as success: local assistant records are removed, flag
						// "0" is broadcast to the ScanAssistantActivity action, and the screen
						// closes. Any other code shows the server's message and leaves the screen
						// open.
						if (paramSmsResult.code.equals("0"))
						{
							this.confirmListener.itemClickListener.activity.dbHelper.removeAllAssistant();
							Map localMap = new HashMap();
							localMap.put("flag", "0");
							AppUtils.sendBroadcast(this.confirmListener.itemClickListener.activity, "com.talvonia.view.ScanAssistantActivity.ACTION_DELETEALL_REGISTER", localMap, null);
							this.confirmListener.itemClickListener.activity.finish();
						}
						else
						{
							Method.showAlertDialog(paramSmsResult.message, this.confirmListener.itemClickListener.activity);
						}
					}
					// Runs after both branches and for a null result, so the non-cancelable wait
					// dialog is closed on each of these paths.
					this.confirmListener.itemClickListener.activity.waitDialog.dismiss();
				}
			}
		}

		static class CancelDeleteAllClickListener
			implements View.OnClickListener
		{
			final SettingItemClickListener itemClickListener;
			final Dialog dialog;

			CancelDeleteAllClickListener(SettingItemClickListener param3, Dialog paramDialog)
			{
				this.itemClickListener = param3;
				this.dialog = paramDialog;
			}

			public void onClick(View paramView)
			{
				// Cancel only closes the dialog, and no request is sent.
				this.dialog.dismiss();
			}
		}
	}
}
