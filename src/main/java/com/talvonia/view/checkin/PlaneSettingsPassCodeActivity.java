/*
 * Captcha page of the check-in flow that builds its form from the "get_flights" configuration and
 * submits it as a request. onCreate reads the image, launcher-type and launcher-info extras, then
 * initConfig and initViews build the form. Config entries of type "input" become input views in
 * the button group, "string" entries become fixed request parameters, and "input_image" configures
 * the passcode view. submit sends the collected parameters; resultCallback either shows the error
 * and refreshes the code, or stores the response and opens the flight list or triggers the
 * fetcher.
 */
package com.talvonia.view.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talvonia.control.checkin.CheckinButtonGroupLayout;
import com.talvonia.control.checkin.CheckinInputView;
import com.talvonia.control.checkin.PassCodeView;
import com.talvonia.network.task.ResultCallback;
import com.talvonia.network.task.impl.RequestTask;
import com.talvonia.utility.JsonUtils;
import com.talvonia.utility.checkin.CheckinFetcher;
import com.talvonia.utility.checkin.PageNotifyListener;
import com.talvonia.utility.checkin.ReportHelper;
import com.talvonia.utility.method.LoggerTool;
import com.talvonia.utility.method.Method;
import com.talvonia.view.R;
import com.talvonia.view.base.CheckinBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaneSettingsPassCodeActivity extends CheckinBaseActivity {
	PassCodeView passCodeView;
	/**
	 * Image bytes from the launching intent; they must be set before buildInputViews runs, because
	 * that is where they are handed to the passcode view.
	 */
	private byte[] imageData = null;
	private JSONArray flightsConfig;
	/**
	 * Holds the config objects of type "string"; collectParams turns each one's name and value
	 * into a fixed parameter of the request.
	 */
	private JSONArray stringConfigs = new JSONArray();
	private CheckinButtonGroupLayout buttonGroup;
	private CheckinSource launcherInfo;

	private void initConfig() {
		this.flightsConfig = this.mCheckinConfigManager.getConfigArray("get_flights");
		this.pageNotifier = new CheckinFetcher(getSelfContext(), new Handler());
		this.mCheckinConfigManager.getCheckinSession().setEnabled(true);
	}

	private void initViews() {
		this.passCodeView = ((PassCodeView) findViewById(R.id.layout_plane_input_passcode));
		buildInputViews();
		bindListeners();
	}

	private void buildInputViews() {
		buttonGroup = ((CheckinButtonGroupLayout) findViewById(R.id.btngroup_plane_input_passcode_layout));
		if ((this.flightsConfig != null) && (this.flightsConfig.length() > 0)) {
			int i = 0;
			int j = this.flightsConfig.length();
			while (i < j) {
				JSONObject localJSONObject = JsonUtils.optJSONObject(
						this.flightsConfig, i);
				String str = JsonUtils.optString(localJSONObject, "type");
				// Only "string", "input" and "input_image" entries are used; entries with any
				// other type or no type are skipped.
				if ((!TextUtils.isEmpty(str))
						&& ((str.equals("string")) || (str.equals("input")))) {
					if (str.equals("input")) {
						CheckinInputView localCheckin = new CheckinInputView(
								getContext(),
								localJSONObject,
								false, mCheckinConfigManager, null);
						buttonGroup.addView(localCheckin);
					} else if ((!TextUtils.isEmpty(str))
							&& (str.equals("string")))
						this.stringConfigs.put(localJSONObject);
				} else if ((!TextUtils.isEmpty(str))
						&& (str.equals("input_image"))) {
					this.passCodeView.setInputConfig(localJSONObject);
					if (this.imageData != null) {
						this.passCodeView.setImageData(this.imageData);
					}
				}
				i++;
			}
		}
	}

	private void bindListeners() {
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				submit();
			}
		});
	}

	private boolean checkInputValid() {
		// Both the passcode view and the button group must report valid input before anything is
		// sent.
		return (this.passCodeView.isInputValid()) && (this.buttonGroup.isInputValid());
	}

	final void submit() {
		// Hiding the keyboard is best effort: any exception is swallowed so it cannot stop the
		// submit.
		try {
			((InputMethodManager) getSystemService("input_method"))
					.hideSoftInputFromWindow(this.passCodeView.getWindowToken(),
							0);
		} catch (Exception localException) {
		}
		// Nothing is sent while RequestTask.isRunning is set or while the input is invalid.
		if ((!RequestTask.isRunning) && (checkInputValid())) {
			RequestTask localRequestTask = RequestTask.create(getSelfContext(),
					"get_flights", this.mCheckinConfigManager.getCheckinSession());
			localRequestTask.addTaskQuery(collectParams());
			localRequestTask.setOnFinishedListener(this.resultCallback);
			localRequestTask.safeExecute(new Void[0]);
		}
	}

	private ResultCallback<Map<String, Object>> resultCallback = new ResultCallback<Map<String, Object>>() {
		@Override
		public void onFinished(Map<String, Object> resultData,
				int resultCode, String resultMsg) {
			// Any result code other than 1 is a failure: the message is shown and, if the passcode
			// view is visible, its code is refreshed.
			if (resultCode != 1) {
				mDialog.showErrorDialog(getSelfContext(), resultMsg, null);
				if ((PlaneSettingsPassCodeActivity.this.passCodeView != null)
						&& (PlaneSettingsPassCodeActivity.this.passCodeView
								.getVisibility() == View.VISIBLE)) {
					PlaneSettingsPassCodeActivity.this.passCodeView.refreshCode();
				}
			} else {
				// The response is saved before it is inspected, so even a response without
				// flightArray is stored; a null resultData is saved and then nothing else happens.
				mCheckinConfigManager.saveResponse(resultData);
				if (resultData != null) {
					if (resultData.get("flightArray") != null) {
						// Launcher type 1, which is also the default when the extra is absent,
						// opens the flight list and closes this page; any other type asks
						// pageNotifier to fetch instead.
						if (launcherType == 1) {
							openFlightList();
							finish();
						} else {
							pageNotifier.fetch();
						}
					} else {
						Method.showAlertDialog("无法获取数据!", getSelfContext());
						ReportHelper.reportMessage("没有解析到数据", 2,
								PlaneSettingsPassCodeActivity.this.mCheckinConfigManager.getReportData());
						ReportHelper.reportResult(null, false,
								PlaneSettingsPassCodeActivity.this.mCheckinConfigManager.getReportData());
						return;
					}
				}
			}
		};
	};

	final void openFlightList() {
		try {
			Intent flightListIntent = new Intent(getSelfContext(),
					PlaneFlightListActivity.class);
			flightListIntent
					.putExtra(
							"com.talvonia.view.PlaneCheckinSuccessActivity.INTENT_EXTRA_LAUNCHER_TYPE",
							launcherInfo);
			startActivity(flightListIntent);
		} catch (Exception e) {
			LoggerTool.e("PlaneSettingsPassCodeActivity", e.getMessage());
		}
	}

	/**
	 * On duplicate names the later puts win: a "string" entry named "code" is replaced by a
	 * button-group input of the same name, and both are replaced by the passcode view's value.
	 */
	public Map<String, Object> collectParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		if ((this.stringConfigs != null) && (this.stringConfigs.length() > 0)) {
			int i = 0;
			int j = this.stringConfigs.length();
			while (i < j) {
				params.put(
						JsonUtils.optString(JsonUtils.optJSONObject(
								this.stringConfigs, i), "name"),
						JsonUtils.optString(JsonUtils.optJSONObject(
								this.stringConfigs, i), "value"));
				i++;
			}
		}
		params.putAll(this.buttonGroup.getInputParams());
		params.putAll(this.passCodeView.getInputParams());
		return params;
	}

	@Override
	public PageNotifyListener generatePageNotifyListener() {
		return new PageNotifyListener() {

			public void onNotify(int type, Bundle data) {
				// Notifications 2 and 3 both close this page
				switch (type) {
				case 2:
					finish();
					break;
				case 3:
					finish();
					break;

				}
			}
		};
	}
	/**
	 * Defaults to 1, so without the extra a successful result opens the flight list.
	 */
	int launcherType = 1;
	CheckinFetcher pageNotifier = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_plane_checkin_captcha_activity);
		Intent intent = getIntent();
		if (intent
				.hasExtra("com.talvonia.view.PlaneSettingsPassCodeActivity.INTENT_EXTRA_IMAGE")) {
			this.imageData = intent
					.getByteArrayExtra("com.talvonia.view.PlaneSettingsPassCodeActivity.INTENT_EXTRA_IMAGE");
		}
		if (intent
				.hasExtra("com.talvonia.view.PlaneSettingsPassCodeActivity.INTENT_EXTRA_LAUNCHER_TYPE")) {
			this.launcherType = intent
					.getIntExtra(
							"com.talvonia.view.PlaneSettingsPassCodeActivity.INTENT_EXTRA_LAUNCHER_TYPE",
							1);
		}
		if (intent
				.hasExtra("com.talvonia.view.PlaneCheckinSuccessActivity.INTENT_EXTRA_LAUNCHER_TYPE")) {
			this.launcherInfo = ((CheckinSource) intent
					.getSerializableExtra("com.talvonia.view.PlaneCheckinSuccessActivity.INTENT_EXTRA_LAUNCHER_TYPE"));
		}
		// initConfig must run first, because buildInputViews reads flightsConfig, which stays null
		// until initConfig sets it.
		initConfig();
		initViews();
	}
}
