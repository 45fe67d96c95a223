/*
 * Screen that shows the stored assistant name and lets the user clear it. onCreate sets the
 * layout, builds the helpers, binds the name view and the clear button, then fills in the name.
 * Tapping clear opens a confirm dialog. Confirming empties the stored name, broadcasts flag "0" to
 * the setting screen's operation-flag action, shows a success alert and closes this screen. Cancel
 * only dismisses the dialog.
 */
package com.talvonia.view.assistant;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

import java.util.HashMap;
import java.util.Map;

public class AssistantOwnerInfoActivity extends PageIdActivity{
	
	private TextView nameView;
	private View clearButton;
	DialogHelper dialogHelper;
	private FlightManagerDatabaseHelper dbHelper;
	/**
	 * Built when the field is initialised, before onCreate, so bindViews can attach it to the
	 * clear button.
	 */
	private View.OnClickListener clearClickListener = new ClearClickListener(this);
	
	/**
	 * Must run after setContentView, because findViewById looks up views in the layout set there.
	 */
	private void bindViews() {
		nameView = (TextView) findViewById(R.id.textview_smsservice_name);
		clearButton = (View) findViewById(R.id.layout_smsservice_clear);
		clearButton.setOnClickListener(clearClickListener);
	}
	
	private void showAssistantName() {
		nameView.setText(Method3.getAssistantName(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_service_setting);
		dialogHelper = new DialogHelper(this);
		dbHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		bindViews();
		showAssistantName();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	static class ClearClickListener
		implements View.OnClickListener
	{
		final AssistantOwnerInfoActivity activity;

		ClearClickListener(AssistantOwnerInfoActivity paramAssistantOwnerInfoActivity)
		{
			this.activity = paramAssistantOwnerInfoActivity;
		}

		/**
		 * Builds and shows the confirm-clear dialog.
		 */
		public void onClick(View paramView)
		{
			// Inflates the shared dialog layout by raw resource id, hides one of its views and
			// left-aligns the message text.
			View localView = LayoutInflater.from(this.activity).inflate(2130903207, null);
			localView.findViewById(2131427389).setVisibility(View.GONE);
			TextView localTextView1 = (TextView)localView.findViewById(2131428066);
			localTextView1.setGravity(Gravity.LEFT);
			localTextView1.setText(Method2.ToDBC("清除信息后，将不再享受私人专属行程服务。确认清除您的个人信息吗？"));
			Dialog localDialog = DialogHelper.showDialogInWindowCenterNotCloseBtn(localView);
			// The buttons are looked up inside localView, the view the dialog was just built from,
			// so each listener acts on this dialog instance.
			TextView localTextView2 = (TextView)localView.findViewById(2131428154);
			// Confirm is bound to 2131428154 and cancel to 2131428153.
			// AssistantSettingActivity.SettingItemClickListener binds these ids the other way round.
			localTextView2.setText("确认清除");
			localTextView2.setOnClickListener(new ConfirmClearClickListener(this, localDialog));
			localTextView2 = (TextView)localView.findViewById(2131428153);
			localTextView2.setText("取消");
			localTextView2.setOnClickListener(new CancelClearClickListener(this, localDialog));
		}

		static class ConfirmClearClickListener
			implements View.OnClickListener
		{
			final ClearClickListener listener;
			final Dialog dialog;

			ConfirmClearClickListener(ClearClickListener param1, Dialog paramDialog)
			{
				this.listener = param1;
				this.dialog = paramDialog;
			}

			public void onClick(View paramView)
			{
				// Dismisses first, then stores an empty name. AssistantSettingActivity.onCreate
				// tests the name with TextUtils.isEmpty when it picks the third row's title.
				this.dialog.dismiss();
				Method3.setAssistantName(this.listener.activity, "");
				Map localMap = new HashMap();
				// OperationFlagReceiver in AssistantSettingActivity treats flag "0" as cleared and
				// resets its third row to the set-personal-info title.
				localMap.put("AssistantSet_Operation_Flag", "0");
				AppUtils.sendBroadcast(this.listener.activity, "com.talvonia.view.AssistantSettingActivity.ACTION_OPERATION_FLAG", localMap, null);
				Method.showAlertDialog("清除成功", this.listener.activity);
				// Closes this screen after the success alert is requested, so the user returns to
				// the previous screen.
				this.listener.activity.finish();
			}
		}

		static class CancelClearClickListener
			implements View.OnClickListener
		{
			final ClearClickListener listener;
			final Dialog dialog;

			CancelClearClickListener(ClearClickListener param1, Dialog paramDialog)
			{
				this.listener = param1;
				this.dialog = paramDialog;
			}

			public void onClick(View paramView)
			{
				// Cancel only closes the dialog and leaves the stored name unchanged.
				this.dialog.dismiss();
			}
		}
	}
}
