package com.talvonia.view.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;

import org.json.JSONObject;

/**
 * Scans a boarding pass's bar code (capture_flag 1) and adds the pass to the user's list; the list
 * then reloads (com.talvonia.action.refreshboardinglist). Stand-in for the camera scanner (a
 * device): the text a scan of the bar code yields is typed into the screen's input.
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_stand_in);
		findViewById(R.id.capture_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String code = ((EditText) findViewById(R.id.capture_code)).getText().toString();
				if (code.trim().length() == 0)
					AppUtils.showToast("请扫描登机牌上的条码", CaptureActivity.this);
				else
					new AddBoardingTask().safeExecute(code);
			}
		});
	}

	/** Sends the scanned bar code to the server, which reads the pass from it. */
	private class AddBoardingTask extends SafeAsyncTask<String, Void, JSONObject> {
		AddBoardingTask() {
			super(CaptureActivity.this, "正在添加登机牌……");
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			try {
				return CheckinService.boarding(CaptureActivity.this, "add", "code", params[0]);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			AppUtils.showToast(result == null ? "网络连接失败，请稍后再试" : result.optString("desc"), CaptureActivity.this);
			if (result != null && result.optInt("code") == 1) {
				sendBroadcast(new Intent("com.talvonia.action.refreshboardinglist").setPackage(getPackageName()));
				finish();
			}
		}
	}
}
