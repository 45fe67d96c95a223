/*
 * Signs a user in with phone number and password, then sends them on to whichever screen asked for
 * the login. onCreate reads the login type from the intent extras. It also sets up the input
 * fields and buttons, and registers a receiver that lets the registration screen close this one.
 * The login button runs LoginTask off the main thread. LoginTask calls the login API and a status
 * check, then saves or clears the stored user. In onPostExecute it picks the next step by
 * mLoginType: a result code, a ticket detail screen, broadcasts, or a register prompt dialog.
 */
package com.talvonia.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.User;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.utility.ViewEffectHelper;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.ticket.TicketDetailActivity;

public class LoginActivity extends PageIdActivity {
	private static final String TAG = "LoginActivity";
	// 登录来源的类型
	public static final String INTENT_EXTRA_LOGIN_TYPE = "com.talvonia.view.LoginActivity.INTENT_EXTRA_LOGIN_TYPE";
	// 从其他页面跳转至LoginActivity的 登录类型
	int mLoginType;
	private TextView btn_login; 
	private View btn_register;
	EditText et_phone;
	private TextView btn_resetPassword;
	EditText et_password;
	/**
	 * Passed on to TicketDetailActivity or Register for login type 3; set only from the
	 * Flight_Login_Params extra.
	 */
	String myParams = "";
	/**
	 * Lets the registration screen close this one by broadcasting ACTION_CLOSE_LOGIN; it is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        dialogHelper = new DialogHelper(this);
        // Must stay paired with the unregisterReceiver call in onDestroy, or the activity leaks
        // the receiver.
        registerReceiver(mCloseReceiver, new IntentFilter("com.talvonia.view.Register.ACTION_CLOSE_LOGIN"));
        
        // With no extra present the login type stays at its default of 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null
        		&& extras.containsKey(INTENT_EXTRA_LOGIN_TYPE)) {
        	mLoginType = extras.getInt(INTENT_EXTRA_LOGIN_TYPE);
        }
        
        // These checks run after the generic extra, so Flight_Login and then
        // Flight_Login_BoardingList win when several are present. For example, a caller sending
        // generic type 1 and Flight_Login 3 ends with type 3.
        if (getIntent().hasExtra("Flight_Login")){
        	mLoginType = getIntent().getIntExtra("Flight_Login", 0);
        	myParams = getIntent().getStringExtra("Flight_Login_Params");
        }
        if (getIntent().hasExtra("Flight_Login_BoardingList")){
        	mLoginType = getIntent().getIntExtra("Flight_Login_BoardingList", 0);
        }
        
        btn_login = (TextView) findViewById(R.id.btn_gift_login);
        btn_resetPassword = (TextView) findViewById(R.id.btn_login_resetpassword);
        et_phone = (EditText)findViewById(R.id.et_login_phoneno);
        et_password = (EditText)findViewById(R.id.et_login_password);
        
        final View vLine = findViewById(R.id.div_login_register_vertical_line);
        // The divider beside the register button stays visible only for login type 2 or values
        // outside 0 to 4.
        if(mLoginType == 0 || mLoginType == 1 || mLoginType == 3 ||mLoginType ==4) {
        	vLine.setVisibility(View.GONE);
        }
        et_phone.setHint(Html.fromHtml("<small>手机号</small>"));
        et_password.setHint(Html.fromHtml("<small>密码</small>"));
		et_password.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		et_password.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Hides the soft keyboard on done-like editor actions. Returning false lets the
				// editor still apply its default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_NONE
						|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					IBinder windowToken = et_password.getWindowToken();
					// The token is null when the field is not attached to a window, so hiding is
					// skipped then.
					if (windowToken != null) {
						inputManager.hideSoftInputFromWindow(windowToken, 0);
					}
				}
				return false;
			}
		});
		btn_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = et_phone.getText().toString();
				String password = et_password.getText().toString();
				// Phone is checked before password, so with both empty only the phone message
				// appears; nothing beyond emptiness is validated here.
				if (TextUtils.isEmpty(phone)) {
					AppUtils.showToast("手机号不能为空", LoginActivity.this);
				} else if (TextUtils.isEmpty(password)) {
					AppUtils.showToast("密码不能为空", LoginActivity.this);
				} else {
					// The activity is passed both as the object the task reports back to and as
					// its context.
					LoginTask mainTask = new LoginTask(LoginActivity.this,LoginActivity.this);
					mainTask.safeExecute(new String[]{et_phone.getText().toString(),
							et_password.getText().toString()});
				} 
			}
		});
		String source = new String ("忘记密码");
		/** 下划线*/
		SpannableString spannableString = new SpannableString(source);
		// Underlines all four characters of the label.
		spannableString.setSpan(new UnderlineSpan(), 0, 4, 0);
		btn_resetPassword.setText(spannableString);
		btn_resetPassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, ResetPasswordStep1.class);
				startActivity(intent);
				AppUtils.trackEvent();
			}
		});
		btn_register = findViewById(R.id.btn_gift_register);
		ViewEffectHelper.applyClickEffect(btn_register);

		btn_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, Register.class);
				// Only login type 3 forwards its type and myParams to Register.
				if (mLoginType == 3) {
					intent.putExtra("Flight_Register", 3);
					intent.putExtra("Flight_Register_Params", myParams);
				}
				startActivity(intent);
			}
		});
    }
    /**
     * Shown when the server reports stat "2". Cancel only dismisses; the confirm button finishes
     * this screen for login types 0 and 3 and opens Register for any other type.
     */
    final void showRegisterPromptDialog(String str) {
    	View dialogView = LayoutInflater.from(LoginActivity.this).inflate(
				R.layout.common_view_2btn, null);
		TextView tvContent = (TextView) dialogView
				.findViewById(R.id.cv2btn_content);
		tvContent.setText(str);
		final Dialog dialog = dialogHelper.showDialog(dialogView);
		TextView btnCancel = (TextView) dialogView
				.findViewById(R.id.cv2btn_btnleft);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                dialog.dismiss();
			}
		});
		TextView btnOk = (TextView) dialogView
				.findViewById(R.id.cv2btn_btnright);
		btnOk.setText("注册");
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(LoginActivity.this, Register.class);
				if(mLoginType==0||mLoginType==3) {
				 finish();
				}else {
				startActivity(intent);
				}
			}
		});
    }
    /**
     * Shows a fixed success message inside the reset-password result layout.
     */
    final void showSuccessfulPromptDialog() {
    	View dialogView = LayoutInflater.from(LoginActivity.this).inflate(
				R.layout.resetpassword_successful_dialog, null);
		TextView tvContent = (TextView) dialogView
				.findViewById(R.id.tv_resetSuc_method);
		tvContent.setText("修改手机成功!");
		dialogHelper.showDialog(dialogView);
    }
    private BroadcastReceiver mResetPasswordReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showSuccessfulPromptDialog();
				}
			}, 500);
		}
	};
	/**
	 * Assigned in onCreate, so both prompt dialogs rely on onCreate having run first.
	 */
	private DialogHelper dialogHelper;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mCloseReceiver);
	}

	/**
	 * Static, so it reaches the activity only through the explicit loginActivity field and not
	 * through an implicit outer reference.
	 */
	static class LoginTask extends SafeAsyncTask<String, Void, User> {
		final LoginActivity loginActivity;

		public LoginTask(LoginActivity loginActivity,Context context) {
			// Hands the context and a loading message to SafeAsyncTask.
			super(context,"正在登录……");
			this.loginActivity = loginActivity;
		}
		@Override
		protected User doInBackground(String... params) {
			// Expects params[0] to be the phone number and params[1] the password.
			String phoneNo = params[0];
			String pwd = params[1];
			User user = FlightDataApi.login(loginActivity, phoneNo, pwd);
			// Code 1 means login succeeded. The user is saved with the typed password, and then a
			// login status request runs. If that request returns code 0, the saved user is cleared
			// and null is returned, so onPostExecute reports failure.
			if (user.getCode()==1){
			    //登录成功,重新塞入完整的用户信息
	            user.setPassword(loginActivity.et_password.getText().toString());
				UserUtils.saveUser(loginActivity, user);
		    	if (FlightDataApi.requestStatus(loginActivity, "login").code==0){
		    		UserUtils.clearUser(loginActivity);
		    		user = null;
		    	}
		    }
			return user;
		}

		@Override
		protected void onPostExecute(User user) {
			super.onPostExecute(user);
			// A null user comes from the failed status check in doInBackground and is shown as a
			// plain failure toast.
			if (user != null) {
				if (user.getCode() == 1) {
					FlightManagerApplication application = (FlightManagerApplication) loginActivity
							.getApplication();
					// Starts the application's message refresh task once the user is signed in.
					application.startRefreshMessageTask();
					// A success code with an empty name counts as failure: the saved user is
					// cleared and a failure toast is shown.
					if (!TextUtils.isEmpty(user.getName())) {
						// Type 0 returns RESULT_OK to the caller, and types 1 and 2 add nothing.
						// Type 3 closes Register and opens the ticket detail with myParams. Type 4
						// closes Register and asks for a boarding list refresh. Any other type
						// only closes Register.
						if (loginActivity.mLoginType == 0) {
							AppUtils.showToast("登录成功", loginActivity);
							loginActivity.setResult(Activity.RESULT_OK);
						} else if (loginActivity.mLoginType == 2 || loginActivity.mLoginType == 1) {
							// do nothing
						} else if (loginActivity.mLoginType == 3) {
							Intent registerCloseIntent = new Intent(
									"com.talvonia.view.Register.ACTION_CLOSE_REGISTER");
							loginActivity.sendBroadcast(registerCloseIntent);
							Intent ticketDetailIntent = new Intent(loginActivity,
									TicketDetailActivity.class);
							ticketDetailIntent.putExtra(
									"TicketDetail_Params", loginActivity.myParams);
							loginActivity.startActivity(ticketDetailIntent);
						} else if (loginActivity.mLoginType == 4) {
							Intent registerCloseIntent = new Intent(
									"com.talvonia.view.Register.ACTION_CLOSE_REGISTER");
							loginActivity.sendBroadcast(registerCloseIntent);
							AppUtils.sendBroadcast(loginActivity,
									"com.talvonia.action.refreshboardinglist",
									null, null);
						} else {
							Intent registerCloseIntent = new Intent(
									"com.talvonia.view.Register.ACTION_CLOSE_REGISTER");
							loginActivity.sendBroadcast(registerCloseIntent);
						}
						// Every successful path announces the login by broadcast and then finishes
						// this activity.
						Intent intent = new Intent("com.talvonia.action.login");
						loginActivity.sendBroadcast(intent);
						loginActivity.finish();
					} else {
						UserUtils.clearUser(loginActivity);
						AppUtils.showToast("登录失败", loginActivity);
					}
				} else if(user.getStat()!= null) {
					// Stat "2" offers registration through a dialog. Any other non-null stat, like
					// a null stat, shows the server's desc as a toast.
					if (user.getStat().equals("2")) {
						loginActivity.showRegisterPromptDialog(user.getDesc());
					} else {
						AppUtils.showToast(user.getDesc(),loginActivity);
					}
				}else {
					AppUtils.showToast(user.getDesc(),loginActivity);	
				}
			} else {
				AppUtils.showToast("登录失败", loginActivity);
			}
		}
	}
}
