/*
 * Runs an Android login screen where the user enters a phone number and an SMS code, requests the
 * code, and signs in through AuthManager. Input fields and progress flags are stored in plain
 * fields so that readInputs and initViews can rebuild the layout after a rotation without losing
 * state. Network callbacks only set fields and post numbered messages to the shared static
 * OAuthHandler; the named final methods are the UI steps those messages can trigger. Each exit
 * (cancel, back key or successful login) delivers a result JSON to AuthManager before finishAuth
 * closes the activity.
 */
package cm.pass.sdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.pass.sdk.callback.LoginCallback2;
import cm.pass.sdk.data.ResultFactory;
import cm.pass.sdk.listener.LoginCallback;
import cm.pass.sdk.result.JsonCallback;
import cm.pass.sdk.utils.AuthManager;
import cm.pass.sdk.utils.AuthPrefs;
import cm.pass.sdk.utils.CapabilityRequest;
import cm.pass.sdk.utils.DeviceInfo;
import cm.pass.sdk.utils.NetworkHelper;
import cm.pass.sdk.utils.ResourceHelper;
import cm.pass.sdk.widget.LoadingImageVIew;

import org.json.JSONObject;

public class OAuthActivity extends BaseActivity {

	protected static final String TAG = OAuthActivity.class.getSimpleName();

	EditText accountInput;
	EditText passwordInput;
	RelativeLayout loginButton;

	private TextView loginText;
	private TextView exceptionText;
	private LoadingImageVIew waitBar;
	private Button smsCodeButton;

	private TextView titleText;
	private TextView switchButton;
	private Button returnButton;
	private LinearLayout exceptionLayout;
	LinearLayout capabilityLayout;
	private CheckBox capabilityCheckBox;

	private String appId;
	private String appKey;
	/**
	 * Trimmed copies of the two inputs; initViews writes them back into the fields, so they must
	 * be current before any relayout.
	 */
	String phoneNumber = "";
	String password = "";
	/**
	 * Formatted capability ids from requestCapabilities; login sends them only when the capability
	 * box is checked.
	 */
	String capabilityValue = "";
	/**
	 * Filled from the capability callback's authtype argument and passed to requestSmsLogin; it
	 * stays empty until that callback arrives.
	 */
	String loginToken = "";
	/**
	 * Pending error text; showException displays it only when it is non-empty, and clearException
	 * resets it to "".
	 */
	String description;
	/**
	 * Seconds left on the SMS button; a value of 0 or below ends the countdown at the next tick.
	 */
	int countdownSeconds = 0;
	/**
	 * Drives setLoading whenever views are rebuilt or refreshState runs, so the locked state
	 * survives a rotation.
	 */
	boolean loggingIn = false;
	private boolean smsCountingDown = false;
	private Dialog confirmDialog;
	Context context;
	/**
	 * Result handed to AuthManager.deliverResult; it is built on success or cancel and is null
	 * before that.
	 */
	JSONObject resultJson = null;
	/**
	 * Static and replaced by each initParams call, so it belongs to the most recently created
	 * instance.
	 */
	static OAuthHandler handler = null;

	/**
	 * Maps a login result code to a message, for example "104" to the SMS-code error, "701"
	 * (prefix "70") to the open-API error, and "105" to the generic failure.
	 */
	private String getErrorMessage(String code) {
		if ("104".equals(code)) {
			return getString(ResourceHelper.getStringId(context,
					"umcsdk_smscode_error"));
		} else if (code.startsWith("70")) {
			return getString(ResourceHelper
					.getStringId(context, "umcsdk_openapi_error"));
		} else {
			return getString(ResourceHelper.getStringId(context,
					"umcsdk_smslogin_failure"));
		}
	}

	/**
	 * Locks or unlocks every input and button together, so a login cannot be started twice or
	 * edited while it runs.
	 */
	private void setLoading(boolean isLoading) {
		if (isLoading) {
			loginText.setText(ResourceHelper.getStringId(context,
					"umcsdk_login_ing"));
			waitBar.startLoading();
			loginButton.setClickable(false);
			capabilityCheckBox.setClickable(false);
			accountInput.setEnabled(false);
			passwordInput.setEnabled(false);
			smsCodeButton.setClickable(false);
		} else {
			loginText.setText(ResourceHelper.getStringId(context,
					"umcsdk_login"));
			waitBar.stopLoading();
			loginButton.setClickable(true);
			capabilityCheckBox.setClickable(true);
			accountInput.setEnabled(true);
			passwordInput.setEnabled(true);
			smsCodeButton.setClickable(true);
		}
	}

	/**
	 * 避免横竖屏切换输入的数据丢失，在切换前，读取输入控件值，此方法定义在onConfigurationChanged方法之前
	 */
	private void readInputs() {
		phoneNumber = accountInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		// initViews reloads the layout and refills it from phoneNumber and password, which is why
		// both are read just before.
		initViews();
	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_title_name_text"));
		switchButton = (TextView) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_title_switch_button"));
		returnButton = (Button) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_title_return_button"));
		// The title is the login string followed by this app's label; if the package lookup fails,
		// the layout's default title stays.
		try {
			titleText.setText(getString(ResourceHelper.getStringId(context,
					"umcsdk_login"))
					+ getPackageManager().getApplicationLabel(
							getPackageManager().getApplicationInfo(
									getPackageName(),
									0)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		switchButton.setVisibility(View.GONE);
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel result: code "102121" with a "user cancelled login" message, the same as
				// the back key sends.
				resultJson = ResultFactory.create(
						"102121", "", "", "", "用户取消登录", "");
				AuthManager
						.getInstance(context).deliverResult(resultJson);
				finishAuth();
			}
		});
	}

	private void initParams() {

		// 消去标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		// A new handler is created for every instance and bound to this activity.
		handler = new OAuthHandler(this);
		appId = getIntent().getStringExtra("KEY_APPID");
		appKey = getIntent().getStringExtra("KEY_APPKEY");
		description = getIntent().getStringExtra(
				"KEY_DESC");
		// With no network, the intent's description is replaced, so the error banner shows a
		// network message when the view first opens.
		if (!NetworkHelper.isNetworkAvailable(context)) {
			description = getString(ResourceHelper.getStringId(context,
					"umcsdk_network_error"));
		}
	}

	private void initViews() {
		// 载入页面布局文件
		setContentView(ResourceHelper.getLayoutId(this,
				"umcsdk_oauth"));
		initTitleBar();
		accountInput = (EditText) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_oauth_account"));
		passwordInput = (EditText) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_oauth_passwd"));
		loginButton = (RelativeLayout) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_login_btn"));
		loginText = (TextView) findViewById(ResourceHelper.getViewId(this,
				"umcsdk_login_text"));
		exceptionText = (TextView) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_exception_text"));
		waitBar = (LoadingImageVIew) findViewById(ResourceHelper.getViewId(this,
				"umcsdk_waitbar"));
		smsCodeButton = (Button) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_smscode_btn"));
		exceptionLayout = (LinearLayout) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_exception_layout"));
		capabilityLayout = (LinearLayout) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_capaids_layout"));
		capabilityCheckBox = (CheckBox) findViewById(ResourceHelper.getViewId(
				this, "umcsdk_capability_checkbox"));

		// 登录按钮文字
		loginText.setText(ResourceHelper.getStringId(context,
				"umcsdk_login"));

		accountInput.setText(phoneNumber);
		passwordInput.setText(password);

		// 监听登录按钮
		loginButton.setEnabled(!TextUtils.isEmpty(phoneNumber)
				&& !TextUtils.isEmpty(password));
		// The button starts enabled only when both stored values are non-empty, for example a
		// number with an empty code leaves it disabled.
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});

		// 监听请求验证码按钮
		smsCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// requestSmsCode refreshes phoneNumber from the input first, so the digits check
				// below and requestCapabilities use the current number.
				requestSmsCode();
				// 请求权益id
				if (!TextUtils.isEmpty(phoneNumber)
						&& TextUtils.isDigitsOnly(phoneNumber)) {
					requestCapabilities();
				}
			}
		});

		// 监听手机号输入框变化
		accountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each watcher re-reads the other field, because either field changing can enable
				// or disable the login button.
				password = passwordInput.getText().toString().trim();
				loginButton.setEnabled(!TextUtils.isEmpty(password)
						&& !TextUtils.isEmpty(s.toString().trim()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 监听密码输入框变化
		passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				phoneNumber = accountInput.getText().toString().trim();
				loginButton.setEnabled(!TextUtils.isEmpty(phoneNumber)
						&& !TextUtils.isEmpty(s.toString().trim()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		showException();
		// Posted on every layout build, which also covers a rebuild after rotation.
		handler.sendEmptyMessage(6);
		setLoading(loggingIn);
		// Restores the greyed, counting SMS button after a rotation, using the saved
		// countdownSeconds.
		if (smsCountingDown) {
			smsCodeButton.setEnabled(false);
			smsCodeButton.setTextColor(Color.parseColor("#c5c4c4"));
			smsCodeButton.setText(countdownSeconds
					+ getString(ResourceHelper.getStringId(context,
							"umcsdk_smscode_wait_time")));
		}
	}

	/**
	 * Rejects an empty or non-digit number by showing an error without starting a countdown;
	 * otherwise it greys the button and starts at 60 seconds before the network call.
	 */
	final void requestSmsCode() {
		phoneNumber = accountInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)
				|| !TextUtils.isDigitsOnly(phoneNumber)) {
			description = getString(ResourceHelper.getStringId(context,
					"umcsdk_phonenumber_failure"));
			showException();
			return;
		}
		smsCodeButton.setEnabled(false);
		smsCodeButton.setTextColor(Color.parseColor("#c5c4c4"));

		smsCountingDown = true;
		countdownSeconds = 60;
		smsCodeButton.setText(countdownSeconds
				+ getString(ResourceHelper.getStringId(context,
						"umcsdk_smscode_wait_time")));
		// A delay of 0 queues the first tick immediately, while the request is still in flight.
		handler.sendEmptyMessageDelayed(2, 0);

		AuthManager.getInstance(context).sendSmsCode(appId, phoneNumber, "2",
				new JsonCallback() {
					@Override
					public void onResult(JSONObject json) {
						try {
							String resultcode = json.getString("resultcode");
							// Result "000" is success and changes nothing; any other code sets
							// description, and codes 108 and 102 replace it with the phone-number
							// error.
							if (!("000").equals(resultcode)) {
								if (json.has("resultdesc")) {
									description = json.getString("resultdesc");
								} else {
									description = getString(ResourceHelper
											.getStringId(context,
													"umcsdk_getsmscode_failure"));
								}
								if (("108").equals(resultcode)
										|| ("102").equals(resultcode)) {
									description = getString(ResourceHelper
											.getStringId(context,
													"umcsdk_phonenumber_failure"));
								}
								// Zeroing the count ends the countdown at the next tick: 0 becomes
								// -1, which is not above 0, so the button is restored.
								countdownSeconds = 0;
								handler.sendEmptyMessage(4);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	final void requestCapabilities() {
		CapabilityRequest capabilityIds = new CapabilityRequest();
		capabilityIds.request(appId, phoneNumber,
				DeviceInfo.getInstance(context).getDeviceId(), "",
				new LoginCallback2() {
					@Override
					public void onResult(
							boolean success, String resultCode,
							String message, String authtype,
							String capaids) {
						// authtype becomes the login token, and the formatted capaids string is
						// kept for a checked capability box.
						loginToken = authtype;
						capabilityValue = AuthPrefs.formatCapaids(capaids);
						handler.sendEmptyMessage(6);
					}
				});
	}

	/**
	 * Marks the login as running before the request, so views rebuilt in the meantime stay locked.
	 */
	final void login() {
		phoneNumber = accountInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		loggingIn = true;
		setLoading(loggingIn);

		AuthManager authManager = AuthManager.getInstance(context);
		String phoneScripInfo = "";
		// Capability ids go with the request only when the box is checked; otherwise an empty
		// string is sent.
		if (capabilityCheckBox.isChecked()) {
			phoneScripInfo = capabilityValue;
		}
		authManager.requestSmsLogin(appId, appKey, phoneNumber, password, loginToken,
				phoneScripInfo, new LoginCallback() {

					@Override
					public void onLoginResult(boolean success, String resultCode,
							String resultDesc, String operatorType,
							String switchType, String authType, String accessToken,
							String openId, String phoneScrip, String capaids,
							String appPackage, String appSign) {
						// Clears the flags in both outcomes, and the views are updated only
						// through handler messages.
						loggingIn = false;
						countdownSeconds = 0;
						if (success) {
							resultJson = ResultFactory.create(
									resultCode, switchType, operatorType,
									authType, resultDesc, openId);
							handler.sendEmptyMessage(7);
						} else {
							description = getErrorMessage(resultCode);
							handler.sendEmptyMessage(1);
						}
					}
				});
	}

	/**
	 * Shows the completed icon and text, then posts message 8 after 500 ms.
	 */
	final void onLoginSuccess() {
		waitBar.showComplete(ResourceHelper.getDrawableId(context, "umcsdk_load_complete_w"));
		loginText.setText(ResourceHelper.getStringId(context,
				"umcsdk_login_success"));
		handler.sendEmptyMessageDelayed(8, 500);
	}

	/**
	 * The result is delivered first, then the activity finishes, and the AuthManager instance is
	 * released last.
	 */
	final void onLoginResult() {
		AuthManager.getInstance(context).deliverResult(resultJson);
		finishAuth();
		AuthManager.getInstance(context).release();
	}

	/**
	 * Removes this activity from AuthManager's records before finishing it.
	 */
	final void finishAuth() {
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		AuthManager.getInstance(context).removeActivity(this);
		finish();
	}

	final void refreshState() {
		setLoading(loggingIn);
		showException();
	}

	/**
	 * Counts down one second per call; from 1 it drops to 0, restores the "get code" label, and
	 * re-enables the button only when no login is running.
	 */
	final void tickSmsCountdown() {
		countdownSeconds--;
		if (countdownSeconds > 0) {
			smsCodeButton.setText(countdownSeconds
					+ getString(ResourceHelper.getStringId(context,
							"umcsdk_smscode_wait_time")));
			// Re-queues the same message after one second while time remains.
			handler.sendEmptyMessageDelayed(2, 1000);
		} else {
			smsCodeButton.setText(getString(ResourceHelper.getStringId(context,
					"umcsdk_get_sms_code")));
			smsCountingDown = false;
			if (!loggingIn) {
				smsCodeButton.setEnabled(true);
				smsCodeButton.setTextColor(Color.parseColor("#0086d0"));
			}
		}
	}

	final void showException() {
		if (!TextUtils.isEmpty(description)) {
			exceptionText.setText(description);
			exceptionLayout.setVisibility(View.VISIBLE);
			// Each display queues message 3 after five seconds.
			handler.sendEmptyMessageDelayed(3, 5000);
		}
	}

	/**
	 * Resets the banner and description together, so later calls to showException stay quiet until
	 * a new error is set.
	 */
	final void clearException() {
		exceptionText.setText("");
		description = "";
		exceptionLayout.setVisibility(View.GONE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Landscape and portrait both save the inputs and rebuild the layout; any other
		// orientation value leaves the views untouched.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			readInputs();

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			readInputs();

		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initParams must run first: it sets context and handler, and initViews uses both.
		initParams();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is treated as a cancel: it delivers the same "102121" result as the title bar's
			// return button.
			resultJson = ResultFactory.create(
					"102121", "", "", "", "用户取消登录", "");
			AuthManager.getInstance(context).deliverResult(resultJson);
			finishAuth();
			return true;
		}
		// The back key is consumed above; other keys reach the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
