/*
 * Password check shown before a ticket refund or change continues. initData reads the order
 * detail, the refund/change flag and the stored user, and initUI wires the buttons that use them,
 * so initData must run first. Confirm compares the typed password with the locally stored user
 * password, and on a match a background task fetches the passengers for this order and flag, then
 * opens the chooser. The reset link requests a verification code for the displayed phone before
 * opening the reset screen. The service button offers to dial the order's service number.
 */
package com.talvonia.view.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.os.IBinder;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.talvonia.net.FlightDataApi;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.RefundChangePassenger;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.User;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.R;
import com.talvonia.view.ResetPasswordStep2;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.ticket.ChooseChaneOrRefundPassenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AuthenticationActivity extends PageIdActivity {
	
	private TextView mBtnService;
	TextView mEtPhone;
	EditText mEtPassword;
	private TextView mBtnResetPassword;
	private TextView mBtnConfirm;
	
	/**
	 * Stays null when the launching intent lacks the "order_detail" extra; the service button is
	 * then hidden.
	 */
	TicketOrderDetail mDetail = null;
	/**
	 * -1 when the intent is missing or has no flag; the value is sent to the server as text and
	 * forwarded unchanged to the next screen.
	 */
	int mFlag = -1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chane_refund_authentication);
		initData();
		initUI();
	}
	
	private void initData(){
		Intent intent = getIntent();
		if(intent != null){
			mDetail = (TicketOrderDetail) intent.getSerializableExtra("order_detail");
			mFlag = intent.getIntExtra("refund_or_change_flag", -1);
		}
		user = UserUtils.getUser(this);
	}

	private void initUI(){
		mBtnService = (TextView) findViewById(R.id.service);
		// INVISIBLE rather than GONE keeps the button's layout space, so the surrounding views do
		// not shift.
		if(mDetail == null){
			mBtnService.setVisibility(View.INVISIBLE);
		}else{
			mBtnService.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!TextUtils.isEmpty(mDetail.getServicePhone())){
						showDialogMenu(mDetail.getServicePhone());
					}
				}
			});
		}
		
		mEtPhone = (TextView) findViewById(R.id.refund_et_phone);
		if(user != null && !TextUtils.isEmpty(user.getPhone())){
			mEtPhone.setText(user.getPhone());
		}else{
			// With no stored phone the field is empty, and a reset request then sends an empty
			// phone string.
			mEtPhone.setText("");
		}
		
		mEtPassword = (EditText) findViewById(R.id.refund_et_password);
		mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mEtPassword.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A non-null event means a hardware key; soft-keyboard actions usually arrive with
				// a null event and are matched by actionId instead.
				if(event != null){
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || 
							event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
						IBinder iBinder = mEtPassword.getWindowToken();
						if(iBinder != null)
							imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}else{
					if (actionId == EditorInfo.IME_ACTION_DONE || 
							actionId == EditorInfo.IME_ACTION_NONE || 
							actionId == EditorInfo.IME_NULL) {
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
						IBinder iBinder = mEtPassword.getWindowToken();
						if(iBinder != null)
							imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				// Returning false leaves the event unconsumed, so the default editor handling
				// still runs after the keyboard is hidden.
				return false;
			}
		});
		
		mBtnResetPassword = (TextView) findViewById(R.id.refund_btn_reset);
        SpannableString spanString = new SpannableString(new String("忘记密码?"));
        // The span runs over indexes 0 to 5, the whole five-character label; if the text changes,
        // the end index must still fit its length or setSpan throws.
        spanString.setSpan(new UnderlineSpan(), 0, 5, 0);
        mBtnResetPassword.setText(spanString);
		mBtnResetPassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new GetVerifyNumberTask(AuthenticationActivity.this, AuthenticationActivity.this).safeExecute();
			}
		});
		
		mBtnConfirm = (TextView) findViewById(R.id.refund_btn_confirm);
		mBtnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(mEtPassword.getText())){
					AppUtils.showMessage("请输入密码", AuthenticationActivity.this);
				}else{
					// The check is purely local against the password held in the stored user; no
					// server call is made to verify it.
					if(user == null || TextUtils.isEmpty(user.getPassword())){
						AppUtils.showMessage("无法验证您的身份\n请重新登录", AuthenticationActivity.this);
					}else {
						if(user.getPassword().equals(mEtPassword.getText().toString())){
							new FetchRefundChangePassengersTask(AuthenticationActivity.this, AuthenticationActivity.this).safeExecute();
						}else{
							AppUtils.showMessage("对不起\n您输入的密码不正确", AuthenticationActivity.this);
						}
					}

				}
			}
		});
		// After 100 ms on the timer's own thread, the soft keyboard is toggled once so it opens
		// for the password field; cancelling inside run ends the timer thread after this single
		// run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timer.cancel();
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 100);
	}
	
	private class FetchRefundChangePassengersTask extends SafeAsyncTask<Void, Void, RefundChangePassenger>{

		private final AuthenticationActivity activity;
		private Context mContext;
		public FetchRefundChangePassengersTask(AuthenticationActivity activity, Context context) {
			super(context, "");
			this.activity = activity;
			this.mContext = context;
		}
		@Override
		protected RefundChangePassenger doInBackground(Void... params) {
			String orderId = activity.mDetail.getOrderId();
			// Concatenation turns the int flag into text, so -1 is sent as "-1".
			String changeOrRefundFlag = mFlag + "";
			String resource = "";
			return FlightDataApi.fetchRefundChangePassengers(mContext, orderId, changeOrRefundFlag, resource);
		}
		
		@Override
		protected void onPostExecute(RefundChangePassenger result) {
			// A code of 1 counts as success; any other code shows the server's description and
			// stays on this screen.
			if(result.code == 1){
				Intent intent = new Intent();
				intent.setClass(activity, ChooseChaneOrRefundPassenger.class);
				intent.putExtra("order_detail", activity.mDetail);
				intent.putExtra("refund_change_passengers", result);
				intent.putExtra("refund_or_change_flag", activity.mFlag);
				activity.startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from the chooser does
				// not return to the password prompt.
				activity.finish();
			}else{
				AppUtils.showMessage(result.getDesc(), mContext);				
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Builds a one-item list dialog holding the number; tapping the item closes the dialog before
	 * dialing.
	 */
	final void showDialogMenu(final String number) {
	    List<TextView> listView = new ArrayList<TextView>();
	    TextView textView = new TextView(this);
	    textView.setText(number);
	    listView.add(textView);
	    final Dialog dialog = AppUtils.createListDialog(this, listView, "拨打电话");
	    textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Dashes are stripped before dialing, so "400-123-4567" is dialed as "4001234567".
				AppUtils.dial(AuthenticationActivity.this, number.replaceAll("-", ""));
			}
		});
	}
	
	/**
	 * Set in initData and read both when filling the phone field and when confirming the password.
	 */
	User user = null;
	private class GetVerifyNumberTask extends SafeAsyncTask<Void, Void, BaseData>{

		private final AuthenticationActivity activity;
		
		public GetVerifyNumberTask(AuthenticationActivity activity, Context context) {
			super(context, "");
			this.activity = activity;
		}
		
		@Override
		protected BaseData doInBackground(Void... arg0) {			
			// The phone is read from the field as it is when the task runs, which is also the
			// value passed on after success.
			return FlightDataApi.getVerifyNumber(activity, activity.mEtPhone.getText().toString(), "1");
		}
		
		@Override
		protected void onPostExecute(BaseData result) {
			if(result.getCode() == 1){
				Intent intent = new Intent(activity, ResetPasswordStep2.class);
				intent.putExtra("phone", activity.mEtPhone.getText().toString());
				// This screen is not finished, so Back from the reset screen returns to the
				// password prompt.
				activity.startActivity(intent);
			}else{
				AppUtils.showMessage(result.getDesc(), activity);
			}
			super.onPostExecute(result);
		}
		
	}
}
