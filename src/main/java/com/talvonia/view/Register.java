/*
 * Sign-up screen that collects name, password, phone and an optional invite code, pre-registers
 * them, hands off to phone verification and closes itself when done. The main button runs
 * startVerifyCodeTask, whose checks lead StateHolder to start PreRegisterTask. That task's success
 * calls startPhoneVerifyActivity, which also starts a 60-second button countdown ticked by
 * RefreshVerfiCodeRunnable. The register type read from the launch intent decides prompt
 * visibility, the analytics source and each exit path. Two receivers let broadcasts close the
 * screen or refresh the invite section.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.httpdata.InvitationCodeInfo;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.ViewEffectHelper;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.ticket.TicketDetailActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Register extends PageIdActivity {

	public static final String INTENT_EXTRA_REGISTER_TYPE = "com.talvonia.view.Register.INTENT_EXTRA_REGISTER_TYPE";

	public static final String INTENT_EXTRA_INVITECODE = "com.talvonia.view.Register.INTENT_EXTRA_INVITECODE";

	public static final String ACTION_CLOSE_REGISTER = "com.talvonia.view.Register.ACTION_CLOSE_REGISTER";

	private static final String TAG = "Register";

	public static final String ACTION_CLOSE_LOGIN = "com.talvonia.view.Register.ACTION_CLOSE_LOGIN";

	public static final String ACTION_REGISTER_INVITEINFO = "com.talvonia.view.Register.ACTION_REGISTER_INVITEINFO";

	/**
	 * Countdown length in seconds, restored by startPhoneVerifyActivity before each new countdown.
	 */
	private final static int Request_VerfiCode_Interval = 60;

	private final static int REQUEST_CODE_LOGIN = 3;

	private final static int REQUEST_CODE_PHONEVERIFY = 4;

	/**
	 * Seconds left in the countdown. RefreshVerfiCodeRunnable decrements it after each redraw, and
	 * refreshVerfiCodeUI re-enables the button once it reaches 0.
	 */
	int mRequestVerfiCodeInterval = 60;

	/**
	 * Defaults to 2 when the intent sets no type. onCreate checks three extras in turn, so the
	 * last one present wins.
	 */
	int mRegisterType = 2;

	EditText et_name;

	EditText et_password;

	EditText et_phone;

	private TextView btn_getVerifyNumber;

	DialogHelper dialogHelper;

	StateHolder mStateHolder = new StateHolder(this);

	private TextView btn_register;

	// 外层参数串
	String myParams = "";

	/**
	 * Analytics source. onCreate maps types 1, 2, 3 and 100 to named values and all other types to
	 * "others".
	 */
	String mLanucherType = "personal";

	private BroadcastReceiver mRegisterReceiver = new CloseRegisterReceiver(this);

	private BroadcastReceiver mInviteReceiver = new InviteInfoReceiver(this);

	private EditText et_invitecode;
	private TextView tv_invitelabel;
	private TextView tv_invitetip;
	/**
	 * Invite code sent by PreRegisterTask. It is first taken from the launch intent, then replaced
	 * on each submit by the trimmed field text, or by null when the invite section is hidden.
	 */
	String mInviteCode;
	Date mRegisterOpenTime;
	/**
	 * Set when PreRegisterTask starts; onActivityResult times a successful sign-up from it.
	 */
	Date mRegisterStartTime;
	private View lay_invite;

	/**
	 * Must run after setContentView and after mInviteCode is read, because it looks up the invite
	 * views and prefills the field from mInviteCode.
	 */
	private void ensureInviteUI() {
		et_invitecode = (EditText) findViewById(R.id.register_invitecode);
		//输入以前的邀请码
		if(!TextUtils.isEmpty(mInviteCode))
			this.et_invitecode.setText(mInviteCode);
		tv_invitelabel = (TextView) findViewById(R.id.invite_label);
		tv_invitetip = (TextView) findViewById(R.id.invite_tip);
		lay_invite = findViewById(R.id.useraccount_invite);
		initInviteControl();
	}

	/**
	 * Shows the invite section only when a non-empty tip is stored in the default shared
	 * preferences, using the stored text as the label; otherwise it hides the section.
	 * InviteInfoReceiver also calls this method, so the views looked up by ensureInviteUI must
	 * already exist.
	 */
	final void initInviteControl() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String tip = pref.getString("preference_register_inviteinfo_tip", null);
		InvitationCodeInfo info = null;
		if (!TextUtils.isEmpty(tip)) {
			info = new InvitationCodeInfo();
			info.setTip(tip);
			info.setTxt(pref.getString("preference_register_inviteinfo_text", null));
		}
		if (info != null) {
			lay_invite.setVisibility(View.VISIBLE);
			tv_invitelabel.setText(info.getTxt());
			tv_invitetip.setText(info.getTip());
		} else {
			lay_invite.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新获取验证码按钮的倒计时状态
	 */
	final void refreshVerfiCodeUI() {
		// Reposts the shared runnable every 1000 ms while seconds remain. Starting from 60, the
		// button shows 60, 59 and so on down to 1. On the next tick, at 0, it is enabled and
		// relabelled.
		if (mRequestVerfiCodeInterval > 0) {
			btn_getVerifyNumber.setEnabled(false);
			btn_getVerifyNumber.setText(String.valueOf(mRequestVerfiCodeInterval));
			btn_getVerifyNumber.postDelayed(refreshVerfiCode, 1000);
		} else {
			btn_getVerifyNumber.setEnabled(true);
			btn_getVerifyNumber.setText("获取验证码");
		}
	}

	final void showLoginPromptDialog(String msg) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null);
		((TextView) view.findViewById(R.id.txt_msg)).setText(msg);
		Dialog dialog = dialogHelper.showDialog(view);
		TextView tv_btn1 = (TextView) view.findViewById(R.id.btn_positive);
		tv_btn1.setText("取消");
		tv_btn1.setOnClickListener(new DismissClickListener(this, dialog));

		TextView tv_btn2 = (TextView) view.findViewById(R.id.btn_negative);
		tv_btn2.setText("登录");
		tv_btn2.setOnClickListener(new LoginPromptClickListener(this, dialog));
	}

	/**
	 * 启动手机号验证
	 */
	final void startPhoneVerifyActivity() {
		// The raw, untrimmed field values and the launcher type are passed on. The result comes
		// back under REQUEST_CODE_PHONEVERIFY. A new code may be asked for once the countdown ends.
		mRequestVerfiCodeInterval = Request_VerfiCode_Interval;
		// Running the runnable directly disables the button and shows 60 at once, instead of after
		// a second.
		refreshVerfiCode.run();
		Intent intent = new Intent(Register.this, RegisterPhoneVerifyActivity.class);
		intent.putExtra("com.talvonia.view.RegisterPhoneVerifyActivity.INTENT_EXTRA_REGISTER_PHONE", et_phone.getText()
				.toString());
		intent.putExtra("com.talvonia.view.RegisterPhoneVerifyActivity.INTENT_EXTRA_REGISTER_NAME", et_name.getText()
				.toString());
		intent.putExtra("com.talvonia.view.RegisterPhoneVerifyActivity.INTENT_EXTRA_REGISTER_PASSWORD", et_password
				.getText().toString());
		intent.putExtra("com.talvonia.view.RegisterPhoneVerifyActivity.INTENT_EXTRA_LANUCHER_TYPE", mLanucherType);
		startActivityForResult(intent, REQUEST_CODE_PHONEVERIFY);
	}

	/**
	 * Checks name, then password, then phone, and shows a toast only for the first empty one. For
	 * example, with name and phone both empty, only the name message shows. Whitespace alone
	 * counts as filled.
	 */
	final void startVerifyCodeTask() {
		String name = et_name.getText().toString();
		String phone = et_phone.getText().toString();
		String password = et_password.getText().toString();
		if (!TextUtils.isEmpty(name)) {
			if (!TextUtils.isEmpty(password)) {
				if (!TextUtils.isEmpty(phone)) {
					// The invite code is read only while its section is visible, so a hidden
					// section sends null even if text was typed.
					if(lay_invite.getVisibility()==View.VISIBLE)
						this.mInviteCode = et_invitecode.getText().toString().trim();
					else
						mInviteCode = null;
					// 启动验证码验证
					mStateHolder.startGetVerifyCodeTask();
				} else
					AppUtils.showToast("手机号不能为空", this);
			} else
				AppUtils.showToast("密码不能为空", this);
		} else
			AppUtils.showToast("姓名不能为空", this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results, such as a cancelled login, leave this screen open.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case REQUEST_CODE_LOGIN:
				// Type 98 fetches the account; RequestUserAccountTask then picks the next screen
				// and finishes this one.
				if (mRegisterType == 98) {
					mStateHolder.startRequestUserAccountTask();
				} else {
					setResult(RESULT_OK);
					finish();
				}
				break;
			// After verification each type goes its own way: 1, 99 and 100 return RESULT_OK, 3
			// opens ticket details, 4 broadcasts a boarding-list refresh, and others show a toast.
			// All types except 98 then log the duration, broadcast ACTION_CLOSE_LOGIN and finish.
			case REQUEST_CODE_PHONEVERIFY:
				// 成功后启动新的Activity
				if (mRegisterType == 1
						|| mRegisterType == 99 || mRegisterType == 100) {
					AppUtils.showToast("注册成功", this);
					setResult(RESULT_OK);
				} else if (mRegisterType == 3) {
					Intent intent = new Intent(Register.this, TicketDetailActivity.class);
					intent.putExtra("TicketDetail_Params", myParams);
					this.startActivity(intent);
				} else if (mRegisterType == 4) {
					AppUtils.sendBroadcast(this, "com.talvonia.action.refreshboardinglist", null, null);
				} else if (mRegisterType == 98) {
					mStateHolder.startRequestUserAccountTask();
					break;
				} else
					AppUtils.showToast("注册成功", this);
				Map<String, String> param = new HashMap<String, String>();
				param.put("from", mLanucherType);
				param.put("time",Analytics.formatDuration(this, DateUtils.getInterval(mRegisterStartTime, new Date())));
				Analytics.onEvent("android.register.succ", param);
				
				//广播关闭登录页面
				sendBroadcast(new Intent(ACTION_CLOSE_LOGIN));
				finish();
				break;
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		registerReceiver(mRegisterReceiver, new IntentFilter(ACTION_CLOSE_REGISTER));
		registerReceiver(mInviteReceiver, new IntentFilter(ACTION_REGISTER_INVITEINFO));

		dialogHelper = new DialogHelper(this);
		Bundle localBundle = getIntent().getExtras();
		if (localBundle != null) {
			if (localBundle.containsKey(INTENT_EXTRA_REGISTER_TYPE))
				mRegisterType = localBundle.getInt(INTENT_EXTRA_REGISTER_TYPE);
		}
		// These two extras override the type read above. Only Flight_Register also sets myParams,
		// which becomes null if its string extra is absent.
		if (getIntent().hasExtra("Flight_Register")) {
			mRegisterType = getIntent().getIntExtra("Flight_Register", 0);
			myParams = getIntent().getStringExtra("Flight_Register_Params");
		}
		if (getIntent().hasExtra("Flight_BoardingList_Register")) {
			mRegisterType = getIntent().getIntExtra("Flight_BoardingList_Register", 0);
		}
		
		if(getIntent().hasExtra(INTENT_EXTRA_INVITECODE)){
			this.mInviteCode = localBundle.getString(INTENT_EXTRA_INVITECODE);
		}

		View v = findViewById(R.id.lay_prompt);
		// For type 2, and for any value not listed here, the prompt area keeps its layout
		// visibility.
		if (mRegisterType == 1 
				|| mRegisterType == 3
				|| mRegisterType == 100
				|| mRegisterType == 4
				|| mRegisterType == 99
				|| mRegisterType == 98)
			v.setVisibility(View.VISIBLE);
		
		switch(mRegisterType){
		case 1:
			mLanucherType = "hotel";
			break;
		case 2:
			mLanucherType = "personal";
			break;
		case 3:
			mLanucherType = "ticket";
			break;
		case 100:
			mLanucherType = "flower";
			break;
		default:
			mLanucherType = "others";
		}

		Map<String, String> param = new HashMap<String, String>();
		param.put("from", mLanucherType);
		Analytics.onEvent("android.register.open",param);
		// Taken after the open event; PreRegisterTask measures the time from here to each submit.
		mRegisterOpenTime = new Date();
		//获取验证码
		btn_register = (TextView) findViewById(R.id.btn_register);
		// The register button doubles as the code button, so the countdown disables and relabels
		// the same view users tap to register.
		btn_getVerifyNumber = btn_register;
		
		et_phone = (EditText) findViewById(R.id.phone);
		et_name = (EditText) findViewById(R.id.name);
		et_password = (EditText) findViewById(R.id.password);
		et_name.setHint(Html.fromHtml("<small>您的姓名</small>"));
		et_password.setHint(Html.fromHtml("<small>4-20位数字或英文字母</small>"));
		et_phone.setHint(Html.fromHtml("<small>11位真实手机号</small>"));
		et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		btn_register.setOnClickListener(new VerifyCodeClickListener(this));
		
		

		View btn_cancel = findViewById(R.id.btn_cancel);
		ViewEffectHelper.applyClickEffect(btn_cancel);
		btn_cancel.setOnClickListener(new LoginClickListener(this));
		
		ensureInviteUI();
		
		// Requests invite info; any later ACTION_REGISTER_INVITEINFO broadcast reaches
		// mInviteReceiver, which re-reads the preferences.
		sendBroadcast(new Intent("com.talvonia.action.request_inviteinfo"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mRegisterReceiver);
		unregisterReceiver(mInviteReceiver);
		mStateHolder.cancelAllTasks();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private Runnable refreshVerfiCode = new RefreshVerfiCodeRunnable(this);

}
